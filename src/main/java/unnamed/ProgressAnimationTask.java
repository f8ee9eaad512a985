package unnamed;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;
import cn.zhui.client3719776.view.WeShopUserInfoView;

/**
 * Moves the view by a total distance in fixed steps about 10 ms apart, doing each move on the UI
 * thread through progress updates.
 */
public final class ProgressAnimationTask extends android.os.AsyncTask {
    private WeShopUserInfoView userInfoView;
    private WeShopPersonalCenterView centerView;

    public ProgressAnimationTask(WeShopUserInfoView view) {
        userInfoView = view;
    }

    /** Slides the personal center's pull header instead. */
    public ProgressAnimationTask(WeShopPersonalCenterView view) {
        centerView = view;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return runProgressLoop((Integer[])params);
    }

    @Override
    protected final void onProgressUpdate(Object[] params)
    {
        Integer[] step = (Integer[])params;
        // Distance covered after this step; for a total of 25 and step 10, step 3 gives 30 and
        // remaining = -5, so the last move is 5.
        int covered = Math.abs(step[1].intValue()) * step[2].intValue();
        int remaining = step[0].intValue() - covered;
        int n;
        // the last step only moves by what remains of the total distance
        if(step[1].intValue() < 0)
            n = remaining > 0 ? step[1].intValue() : -(Math.abs(step[1].intValue()) - Math.abs(remaining));
        else
            n = remaining > 0 ? step[1].intValue() : Math.abs(step[1].intValue()) - Math.abs(remaining);
        if (centerView != null)
            WeShopPersonalCenterView.moveBy(centerView, n);
        else
            WeShopUserInfoView.moveBy(userInfoView, n);
    }

    @Override
    protected final void onPreExecute()
    {
        // Raises the priority of the calling thread, not the background worker, so animation
        // frames are applied promptly.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }

    // value[0] is the total distance, value[1] the signed step size
    private Void runProgressLoop(Integer... value)
    {
        // Step count rounded up: 25 / 10 gives 3 steps; a step size of zero throws
        // ArithmeticException here.
        int steps = value[0].intValue() / Math.abs(value[1].intValue());
        if(value[0].intValue() % Math.abs(value[1].intValue()) != 0)
            steps++;
        for(int i = 0; i < steps; i++)
        {
            Integer step[] = new Integer[3];
            step[0] = value[0];
            step[1] = value[1];
            // Step indices start at 1 so the update can compute how far has been covered including
            // this step.
            step[2] = Integer.valueOf(i + 1);
            publishProgress(step);
            try
            {
                Thread.sleep(10L);
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
        }
        return null;
    }
}
