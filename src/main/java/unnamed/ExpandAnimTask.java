/*
 * Moves the detail page's expandable section in small steps from a background thread. The loop
 * publishes triples of total distance, signed step and step number between short sleeps.
 * onProgressUpdate turns each triple into a pixel offset on the UI thread. onPreExecute marks the
 * page as animating; onPostExecute flips its folded state and clears that mark.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;
import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

final class ExpandAnimTask extends AsyncTask {
    private WeShopDetailPageView detailView;

    ExpandAnimTask(WeShopDetailPageView weShopDetailPageView) {
        this.detailView = weShopDetailPageView;
    }

    // para: total height, step per frame (positive expands, then a short bounce)
    private Void animate(Integer... para) {
        int i;
        if (para.length == 2) {
            // The step count is distance over step size, rounded up: 100 and 15 give 6, and the
            // last step covers only 10.
            int times = para[0].intValue() / Math.abs(para[1].intValue());
            if (para[0].intValue() % Math.abs(para[1].intValue()) != 0) {
                times++;
            }
            for (i = 0; i < times; i++) {
                publishProgress(new Integer[]{para[0], para[1], Integer.valueOf(i + 1)});
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Only an expansion bounces. The section moves back, then forward, over 10% of the
            // height in quarter-size steps. With 100 and 15 that is 10 pixels in four steps of at
            // most 3 each way.
            if (para[1].intValue() > 0) {
                int temp = (para[0].intValue() * 10) / 100;
                times = temp / Math.abs(para[1].intValue() / 4);
                if (temp % Math.abs(para[1].intValue() / 4) != 0) {
                    times++;
                }
                for (i = 0; i < times; i++) {
                    publishProgress(new Integer[]{Integer.valueOf(temp), Integer.valueOf(-para[1].intValue() / 4), Integer.valueOf(i + 1)});
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                for (i = 0; i < times; i++) {
                    publishProgress(new Integer[]{Integer.valueOf(temp), Integer.valueOf(para[1].intValue() / 4), Integer.valueOf(i + 1)});
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Any argument count other than two skips every loop, yet onPostExecute still flips the
        // folded state.
        return animate((Integer[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // This reads the state before the flip, so the section is hidden only after a fold.
        if (!WeShopDetailPageView.isFolded(this.detailView).booleanValue()) {
            WeShopDetailPageView.getExpandView(this.detailView).setVisibility(View.INVISIBLE);
        }
        WeShopDetailPageView.setFolded(this.detailView, Boolean.valueOf(!WeShopDetailPageView.isFolded(this.detailView).booleanValue()));
        WeShopDetailPageView.setAnimating(this.detailView, false);
        super.onPostExecute((Void) result);
    }

    @Override
    protected final void onProgressUpdate(Object[] params) {
        Integer[] para = (Integer[]) params;
        int flag = Math.abs(para[1].intValue()) * para[2].intValue();
        int remaining = para[0].intValue() - flag;
        // Past the end the step shrinks so the move lands exactly on the total. With total 100,
        // step 15 and step number 7, remaining is -5 and the move is 10; a negative step keeps its
        // sign.
        if (para[1].intValue() < 0) {
            if (remaining > 0) {
                flag = para[1].intValue();
            } else {
                flag = Math.abs(para[1].intValue()) - Math.abs(remaining);
                flag = -flag;
            }
        } else if (remaining > 0) {
            flag = para[1].intValue();
        } else {
            flag = Math.abs(para[1].intValue()) - Math.abs(remaining);
        }
        WeShopDetailPageView.offsetExpandView(this.detailView, flag);
    }

    @Override
    protected final void onPreExecute() {
        WeShopDetailPageView.setAnimating(this.detailView, true);
        // onPreExecute runs on the thread that called execute, so it is that thread's priority
        // that is raised.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }
}
