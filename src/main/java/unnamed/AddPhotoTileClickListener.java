/*
 * Handles a tap on the add-photo tile of the evaluation grid by opening BaseActivity with an ALBUM
 * ActionItem, the first cover entry and the selected pictures list. The evaluation view's activity
 * receives the answer under request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopEvaluationView;

import java.io.Serializable;

final class AddPhotoTileClickListener
  implements View.OnClickListener
{
  private EvaluationAdapter adapter;

  AddPhotoTileClickListener(EvaluationAdapter adapter)
  {
    this.adapter = adapter;
  }

  public final void onClick(View clickedView)
  {
    Intent intent = new Intent(WeShopEvaluationView.getActivity(this.adapter.evaluationView), BaseActivity.class);
    ActionItem action = new ActionItem();
    action.type = ActionType.ALBUM;
    // get(0) throws if the cover list is empty, so the tile expects at least one cover entry to
    // exist.
    intent.putExtra("CoverInfo", (Serializable)WeShopEvaluationView.getCoverList(this.adapter.evaluationView).get(0));
    intent.putExtra("ActionItem", action);
    intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.adapter.evaluationView));
    WeShopEvaluationView.getActivity(this.adapter.evaluationView).startActivityForResult(intent, 60234);
  }
}
