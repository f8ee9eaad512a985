/*
 * Background job for paged loading: it fetches the activity's current page of coupons, twenty per
 * page, and merges the result into the activity's coupon list. The response is stored on the
 * activity first, and every later step reads it back from there, along with the page and record
 * totals. After merging, it posts CouponPageEmptyRunnable or CouponPageShowRunnable to the
 * handler; an unsuccessful status or an exception posts nothing.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3719776.MyCouponActivity;

public final class CouponPageLoadTask implements Runnable {
    final MyCouponActivity activity;

    public CouponPageLoadTask(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Context context = MyCouponActivity.getContext(this.activity);
            int page = MyCouponActivity.getCurrentPage(this.activity);
            String url = ServerConfig.getBaseUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?&CurrentPage=" + page + "&PageSize=20" + ServerConfig.getCommonParams(context);

            CouponListResponse r = new CouponListResponse(HttpClient.request(context, url, 0, true, false));
            MyCouponActivity.setCouponResponse(activity, r);

            if (MyCouponActivity.getCouponResponse(this.activity).status.success) {
                // Without pageInfo the totals keep whatever values earlier pages left.
                if (MyCouponActivity.getCouponResponse(this.activity).pageInfo != null) {
                    MyCouponActivity.setTotalPages(this.activity, MyCouponActivity.getCouponResponse(this.activity).pageInfo.pageCount);
                    MyCouponActivity.setTotalRecords(this.activity, MyCouponActivity.getCouponResponse(this.activity).pageInfo.totalRecords);
                }

                // The list's footer says there is no more at the last page.
                if ((MyCouponActivity.getCurrentPage(this.activity) == MyCouponActivity.getTotalPages(this.activity))) {
                    // For example, currentPage 3 with pageCount 3 sets the flag; currentPage 2
                    // with pageCount 3 clears it.
                    MyCouponActivity.getListView(this.activity).isLastPage = true;
                } else {
                    MyCouponActivity.getListView(this.activity).isLastPage = false;
                }

                // Page 1 replaces the list, so a reload from the first page drops earlier rows;
                // later pages append to it.
                if (MyCouponActivity.getCurrentPage(this.activity) > 1) {
                    MyCouponActivity.getCoupons(this.activity).addAll(MyCouponActivity.getCouponResponse(this.activity).coupons);
                } else {
                    MyCouponActivity.setCoupons(this.activity, MyCouponActivity.getCouponResponse(this.activity).coupons);
                }

                // extraCoupons, when present, are added after this page's coupons.
                if ((MyCouponActivity.getCouponResponse(this.activity).extraCoupons != null) && (MyCouponActivity.getCouponResponse(this.activity).extraCoupons.size() > 0)) {
                    MyCouponActivity.getCoupons(this.activity).addAll(MyCouponActivity.getCouponResponse(this.activity).extraCoupons);
                }

                // Emptiness is judged on the merged list, not on this page alone.
                if ((MyCouponActivity.getCoupons(this.activity) == null) || (MyCouponActivity.getCoupons(this.activity).size() <= 0)) {
                    MyCouponActivity.getHandler(this.activity).post(new CouponPageEmptyRunnable(this));
                } else {
                    MyCouponActivity.getHandler(this.activity).post(new CouponPageShowRunnable(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
