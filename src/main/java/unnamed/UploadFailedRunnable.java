/*
 * Posted by PhotoUploadTask when the upload throws. It resets the item's progress to 0 and sets
 * failed to 1, so the redrawn cell shows 0 %, the mask at full photo height and the delete button.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopEvaluationView;

final class UploadFailedRunnable
  implements Runnable
{
  private PhotoUploadTask task;

  UploadFailedRunnable(PhotoUploadTask task)
  {
    this.task = task;
  }

  public final void run()
  {
    WeShopEvaluationView.getAdapter(this.task.evaluationView).getItemAt(this.task.position).progress = 0;
    WeShopEvaluationView.getAdapter(this.task.evaluationView).getItemAt(this.task.position).failed = 1;
    WeShopEvaluationView.getAdapter(this.task.evaluationView).notifyDataSetChanged();
  }
}
