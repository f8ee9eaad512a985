/*
 * Uploads one evaluation photo, identified by its adapter position, in the background. The
 * constructor runs on the caller's thread; it clears the item's failed flag and sets its progress
 * to 0, so the cell shows the mask. doInBackground reads the image and sends it. The handler,
 * adapter and item go to HttpHelper.upload along with the file. onPostExecute adds the parsed
 * answer to the view's upload results and sets progress to 100, which hides the mask.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopEvaluationView;

public final class PhotoUploadTask extends AsyncTask
{
  final WeShopEvaluationView evaluationView;
  private UploadResult result;
  /**
   * The position is fixed at construction, and every step reads the item at that index again, so
   * the adapter list must not shift while the task runs.
   */
  int position;

  public PhotoUploadTask(WeShopEvaluationView evaluationView, int position)
  {
    this.evaluationView = evaluationView;
    this.position = position;
    WeShopEvaluationView.getAdapter(this.evaluationView).getItemAt(this.position).failed = 0;
    WeShopEvaluationView.getAdapter(this.evaluationView).getItemAt(this.position).progress = 0;
    WeShopEvaluationView.getAdapter(this.evaluationView).notifyDataSetChanged();
  }

  protected final void onPostExecute(Object taskResult)
  {
    UploadResult uploadResult = (UploadResult)taskResult;
    WeShopEvaluationView.getUploadResults(this.evaluationView).add(uploadResult);
    WeShopEvaluationView.getAdapter(this.evaluationView).getItemAt(this.position).progress = 100;
    WeShopEvaluationView.getAdapter(this.evaluationView).notifyDataSetChanged();
  }

  protected final Object doInBackground(Object[] params)
  {
    return uploadPhoto();
  }

  private UploadResult uploadPhoto()
  {
    try
    {
      // Only type 1 items are decoded from their image path into bytes; for any other type the
      // upload carries null data.
      byte[] imageData = WeShopEvaluationView.getAdapter(this.evaluationView).getItemAt(this.position).type == 1
        ? BitmapUtil.toBytes(BitmapFactory.decodeFile(WeShopEvaluationView.getImagePath(this.evaluationView, WeShopEvaluationView.getAdapter(this.evaluationView).getItemAt(this.position).path)), false)
        : null;
      UploadFile uploadFile = new UploadFile("Camera.jpg", imageData, WeShopEvaluationView.getAdapter(this.evaluationView).getItemAt(this.position).path + "", "image/jpeg");
      BaseActivity activity = WeShopEvaluationView.getActivity(this.evaluationView);
      UploadFile[] files = new UploadFile[1];
      files[0] = uploadFile;
      Handler handler = WeShopEvaluationView.getHandler(this.evaluationView);
      EvaluationAdapter adapter = WeShopEvaluationView.getAdapter(this.evaluationView);
      PhotoItem item = WeShopEvaluationView.getAdapter(this.evaluationView).getItemAt(this.position);
      String url = "http://www.photo-host.example/api/PicUpload." + ServerConfig.pageSuffix;
      String query = "itemId=0&picType=2" + ServerConfig.getCommonParams(activity);
      this.result = new UploadResult(HttpHelper.upload(activity, url, query, files, handler, adapter, item));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // On failure, UploadFailedRunnable marks the item failed on the UI thread, and the method
      // still returns the result field.
      WeShopEvaluationView.getHandler(this.evaluationView).post(new UploadFailedRunnable(this));
    }
    return this.result;
  }
}
