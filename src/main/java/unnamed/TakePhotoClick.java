/*
 * Starts the camera to save a photo into a fixed file in the app's folder on external storage,
 * with request code 1. When storage is not mounted it shows a dialog naming the storage state
 * instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class TakePhotoClick
  implements View.OnClickListener
{
  private ActionView view;

  public TakePhotoClick(ActionView actionView)
  {
    this.view = actionView;
  }

  public final void onClick(View v)
  {
    String state = Environment.getExternalStorageState();
    if (state.equals(Environment.MEDIA_MOUNTED))
    {
      String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + ActionView.getActivity(this.view).getPackageName() + "/files/camera.jpg";
      File file = new File(path);
      try
      {
        // The parent folders and an empty file are created only when the file is missing; a
        // failure is logged and the camera is started anyway.
        if (!file.exists())
        {
          file.getParentFile().mkdirs();
          file.createNewFile();
        }
      }
      catch (IOException e)
      {
        ApiClient.logError("ClientDebug", "Could not create file.", e);
      }
      ApiClient.log("ClientDebug", path);
      // A file uri tells the camera to write to this path.
      Uri uri = Uri.fromFile(file);
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // The camera writes the photo to this file, each time to the same name.
      intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
      ActionView.getActivity(this.view).startActivityForResult(intent, 1);
    }
    else
      new AlertDialog.Builder(ActionView.getActivity(this.view)).setMessage(ActionView.getActivity(this.view).getString(R.string.storage_device_unaviable) + state).setCancelable(true).create().show();
  }
}
