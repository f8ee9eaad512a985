package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.ActionView;

import java.io.File;
import java.io.IOException;

/**
 * Starts the camera, writing its output to a fixed file under the app's external files path.
 */
public final class TakePhotoClick
  implements View.OnClickListener
{
  private ActionView view;

  public TakePhotoClick(ActionView paramActionView)
  {
    this.view = paramActionView;
  }

  public final void onClick(View paramView)
  {
    String str = Environment.getExternalStorageState();
    // The path needs mounted external storage; otherwise the state is shown in a dialog.
    if (str.equals("mounted"))
    {
      String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + ActionView.getActivity(this.view).getPackageName() + "/files/camera.jpg";
      File localFile = new File(path);
      try
      {
        // A failure to create the file is only logged, and the camera still starts.
        if (!localFile.exists())
        {
          localFile.getParentFile().mkdirs();
          localFile.createNewFile();
        }
      }
      catch (IOException localIOException)
      {
        ApiClient.logError("ClientDebug", "Could not create file.", localIOException);
      }
      ApiClient.log("ClientDebug", path);
      Uri localUri = Uri.fromFile(localFile);
      Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
      // "output" is the extra the camera reads for the output location, so the photo is written to
      // this file, each time to the same name.
      localIntent.putExtra("output", localUri);
      // The result is delivered under request code 1.
      ActionView.getActivity(this.view).startActivityForResult(localIntent, 1);
    }
    else
      new AlertDialog.Builder(ActionView.getActivity(this.view)).setMessage(ActionView.getActivity(this.view).getString(R.string.storage_device_unaviable) + str).setCancelable(true).create().show();
  }
}
