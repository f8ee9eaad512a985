/*
 * Moves the last loaded page of comments from the view's comment state into the shared list the
 * adapter shows. It then clears the loading flag whatever the page held.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentAppendRunnable implements Runnable {
    private WeShopCommentListView view;

    public CommentAppendRunnable(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {

        // On a refresh the old rows are removed first, so the new page replaces them instead of
        // following them.
        if (WeShopCommentListView.isRefreshing(view)) {
            WeShopCommentListView.getComments(view).clear();
        }

        if (WeShopCommentListView.getCommentState(view).comments.size() > 0) {
            for (CommentItem comment : (ArrayList<CommentItem>) WeShopCommentListView.getCommentState(view).comments) {
                WeShopCommentListView.getComments(view).add(comment);
            }

            // Past page 1, the existing adapter already wraps the shared list and only needs
            // notifying. Page 1 builds a new adapter over that list and sets it on the list view.
            if (WeShopCommentListView.getPageIndex(view) > 1){
                WeShopCommentListView.getCommentAdapter(view).notifyDataSetChanged();
            }else{
                WeShopCommentListView.setCommentAdapter(view, new CommentAdapter(view, WeShopCommentListView.getActivity(view), WeShopCommentListView.getCommentCallback(view), WeShopCommentListView.getComments(view)));
                WeShopCommentListView.getListView(view).setAdapter(WeShopCommentListView.getCommentAdapter(view));
            }

        }

        WeShopCommentListView.setLoading(view, false);
    }
}
