/*
 * Holder for the user header widgets of the personal-center view, including a round avatar and a
 * VIP badge. The constructor ignores the view passed in, and all fields start null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3719776.component.LayoutImageView;
import cn.zhui.client3719776.component.RoundImageView;
import cn.zhui.client3719776.view.WeShopPersonalCenterView;

public final class PersonalCenterUserHolder
{
  RoundImageView avatar;
  TextView nameText;
  TextView phoneText;
  TextView levelText;
  TextView pointsText;
  LinearLayout layout;
  View divider;
  ImageView arrowImage;
  LayoutImageView vipBadge;
  PersonalCenterUserHolder(WeShopPersonalCenterView view) {}
}
