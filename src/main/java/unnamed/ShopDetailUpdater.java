/*
 * Fills the shop detail screen from the ShopInfo stored on WeShopAroundDetailView, and does
 * nothing when no shop is set. Most text fields are written only when the shop's value is
 * non-empty, so an empty value leaves the layout's text. Name, business hours and phone have
 * fallbacks instead: the generic shop title, a fixed hours text and a placeholder string. It also
 * loads the logo through the activity's image loader, loads the shop url in the WebView and styles
 * the discount badge by discountType.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopAroundDetailView;

public final class ShopDetailUpdater implements Runnable {
    private WeShopAroundDetailView detailView;

    public ShopDetailUpdater(WeShopAroundDetailView view) {
            this.detailView = view;
    }

    @Override
    public final void run() {
            // Only the shop itself is null-checked; each string field is read with equals, so the
            // shop's strings must be non-null.
            if (WeShopAroundDetailView.getShop(detailView) != null) {
                    // A name goes to both the name label and the header title; without one only
                    // the activity title changes, to the generic shop string, and the name label
                    // keeps its text.
                    if (!WeShopAroundDetailView.getShop(detailView).name.equals("")) {
                            WeShopAroundDetailView.getNameText(detailView).setText(
                                            WeShopAroundDetailView.getShop(detailView).name);
                            WeShopAroundDetailView.getActivity(detailView).setHeaderTitle(
                                            WeShopAroundDetailView.getShop(detailView).name, null);
                    } else {
                            WeShopAroundDetailView.getActivity(detailView).setTitle(R.string.shop);
                    }
                    // The logo is requested at 70 by 70; with no logoUrl the logo view keeps its
                    // current image.
                    if (!WeShopAroundDetailView.getShop(detailView).logoUrl.equals("")) {
                            WeShopAroundDetailView.getActivity(detailView).imageLoader.display(
                                            WeShopAroundDetailView.getActivity(detailView),
                                            WeShopAroundDetailView.getShop(detailView).logoUrl,
                                            WeShopAroundDetailView.getLogoView(detailView),
                                            70, 70, "", 0);
                    }
                    // Hours always get the 营业时间 prefix, so "9:00-21:00" shows as "营业时间:
                    // 9:00-21:00", and an empty value falls back to the fixed 暂无 text.
                    if (!WeShopAroundDetailView.getShop(detailView).businessHours.equals("")) {
                            WeShopAroundDetailView.getHoursText(detailView).setText("营业时间: "
                                            + WeShopAroundDetailView.getShop(detailView).businessHours);
                    } else {
                            WeShopAroundDetailView.getHoursText(detailView).setText("营业时间: 暂无");
                    }
                    if (!WeShopAroundDetailView.getShop(detailView).address.equals("")) {
                            WeShopAroundDetailView.getAddressText(detailView).setText(
                                            WeShopAroundDetailView.getShop(detailView).address);
                    }
                    if (!WeShopAroundDetailView.getShop(detailView).summary.equals("")) {
                            WeShopAroundDetailView.getSummaryText(detailView).setText(
                                            WeShopAroundDetailView.getShop(detailView).summary);
                    }
                    if (!WeShopAroundDetailView.getShop(detailView).phone.equals("")) {
                            WeShopAroundDetailView.getPhoneText(detailView).setText(
                                            WeShopAroundDetailView.getShop(detailView).phone);
                    } else {
                            // The empty-phone placeholder reuses the manage_no_address string
                            // resource.
                            WeShopAroundDetailView.getPhoneText(detailView)
                                            .setText(R.string.manage_no_address);
                    }
                    // A non-empty url is loaded in the WebView; an empty one leaves the WebView
                    // showing what it had.
                    if (!WeShopAroundDetailView.getShop(detailView).url.equals("")) {
                            WeShopAroundDetailView.getWebView(detailView).loadUrl(
                                            WeShopAroundDetailView.getShop(detailView).url);
                    }
                    if (!WeShopAroundDetailView.getShop(detailView).note.equals("")) {
                            WeShopAroundDetailView.getNoteText(detailView).setText(
                                            WeShopAroundDetailView.getShop(detailView).note);
                    }
                    // discountType 1 shows the 折 badge on the save_icon_bg color; every other
                    // value, 0 included, hides it with INVISIBLE, which still keeps its space in
                    // the layout.
                    switch (WeShopAroundDetailView.getShop(detailView).discountType) {
                    case 1:
                            WeShopAroundDetailView.getDiscountText(detailView).setText("折");
                            WeShopAroundDetailView.getDiscountText(detailView).setBackgroundColor(
                                            detailView.getResources().getColor(
                                                            R.color.save_icon_bg));
                            break;
                    default:
                            WeShopAroundDetailView.getDiscountText(detailView).setVisibility(
                                            View.INVISIBLE);
                            break;
                    }
            }
    }
}
