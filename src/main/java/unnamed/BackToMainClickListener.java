/*
 * Returns from the finish screen to the main activity. CLEAR_TOP closes the activities above an
 * existing main instance, and SINGLE_TOP reuses that instance instead of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.main;
import cn.zhui.client3719776.view.WeShopFinishView;

public final class BackToMainClickListener
  implements View.OnClickListener
{
  private WeShopFinishView view;

  public BackToMainClickListener(WeShopFinishView view)
  {
    this.view = view;
  }

  public final void onClick(View clickedView)
  {
    Intent intent = new Intent(WeShopFinishView.getActivity(this.view), main.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    WeShopFinishView.getActivity(this.view).startActivity(intent);
  }
}
