/*
 * Plain holder for a personal-center entry's layouts and its avatar, VIP, name, level, points and
 * balance widgets. The constructor ignores its view argument, and every field starts null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

public final class PersonalCenterOrderHolder
{
  LinearLayout orderLayout;
  LinearLayout addressLayout;
  ImageView avatarImage;
  ImageView vipImage;
  TextView nameText;
  TextView levelText;
  TextView pointsText;
  TextView balanceText;
  PersonalCenterOrderHolder(WeShopPersonalCenterView view) {}
}
