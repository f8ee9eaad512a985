/*
 * Loads an icon in the background and shows it in an image view. The URL comes as the first
 * parameter; a cached PNG in the app's private files is decoded if present, otherwise the image is
 * downloaded, scaled and cached. onPostExecute counts down the activity's latch whether or not a
 * bitmap arrived.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3719776.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask
{
	final HtmlModeActivity activity;
	private Context context;
	private ImageView imageView;
	/**
	 * Action items from the caller; IconClickListener runs item 0.
	 */
	ArrayList items;
	  
	protected final Object doInBackground(Object[] params)
	{
		// The varargs array must be a String[] at runtime, not only hold strings, for this cast to
		// succeed.
		return loadIcon((String[])params);
	}
	  
	protected final void onPostExecute(Object result)
	{
		Bitmap bitmap = (Bitmap)result;
		// A null result leaves the image view, its click listener and the loaded flag unchanged.
		if (bitmap != null)
		{
			this.imageView.setImageBitmap(bitmap);
			// The icon becomes clickable only in page mode 0.
			if (this.activity.pageConfig.mode == 0)
				this.imageView.setOnClickListener(new IconClickListener(this));
			HtmlModeActivity.markIconLoaded(this.activity, true);
		}
		HtmlModeActivity.latch().countDown();
	}
	
	public IconLoadTask(HtmlModeActivity activity, Context context, ImageView imageView, ArrayList i)
	{
		this.activity = activity;
		this.context = context;
		this.imageView = imageView;
		this.items = i;
	}
	  
  private Bitmap loadIcon(String... urls)
  {
    Bitmap b = null;
    try
    {
      String imgURL = urls[0];
      // The name comes from a hash of the URL, so each URL gets its own file, and a repeated URL
      // reuses the cached copy.
      String cacheName = "ZHUI_ICONCACHE_" + DensityUtil.hashKey(imgURL) + ".png";
      if (this.activity.getFileStreamPath(cacheName).exists()){
    	String sd = this.activity.getFileStreamPath(cacheName).getAbsolutePath();
        b = BitmapFactory.decodeFile(sd);
      }
      else{
        Bitmap bm = HttpClient.fetchBitmap(this.context, imgURL);
        int h = bm.getHeight();
        int w = bm.getWidth();
        // scale to 60% of the screen width, keeping the aspect ratio
        int scaledW = this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
        // Height is scaled by the same factor: screen width 720 gives 432, and a 200x100 source
        // gives height 100*432/200 = 216, truncated by integer division.
        b = Bitmap.createScaledBitmap(bm, scaledW, h * scaledW / w, true);
        // The source bitmap is freed once the scaled copy exists; at the target size the copy is
        // the source itself, which is kept.
        if (b != bm)
          bm.recycle();
        FileOutputStream fos = this.activity.openFileOutput(cacheName, Context.MODE_PRIVATE);
        // The scaled bitmap is what gets cached; PNG is lossless, so the quality value of 90 has
        // no effect.
        b.compress(Bitmap.CompressFormat.PNG, 90, fos);
        fos.close();
      }
    }
    catch (Exception e)
    {
    	// Any failure, including a null download, ends here; if writing the cache fails after
    	// scaling, the scaled bitmap is still returned.
    	e.printStackTrace();
    }
    return b;
  }
}
