/*
 * Breaks a scroll of a given total distance into fixed-size steps. The background pass only
 * publishes one progress tick per step, and each tick runs on the main thread, where it moves the
 * activity by one step. The activity's scrolling flag is set before the first step and cleared
 * after the last.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3719776.BaseActivity;

public final class ChunkedProgressTask extends AsyncTask
{
	// fields
    private BaseActivity activity;
	
	// constructors
    public ChunkedProgressTask(BaseActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    // methods
    @Override protected final Object doInBackground (Object... params)
    {
        Integer[] input = (Integer[]) params;
        // number of steps needed to cover the total distance
        int i = input[0]/Math.abs(input[1]);
        if (input[0]%Math.abs(input[1]) != 0)
            i++;
        
        for (int j=0; j<i; j++)
            this.publishProgress(new Integer[] {input[0], input[1], j+1});
        
        return null;
    }

    @Override protected final void onPostExecute (Object result)
    {
        BaseActivity.setScrolling(this.activity, false);
        super.onPostExecute((Void) result);
    }

    @Override protected final void onProgressUpdate (Object... values)
    {
        Integer[] keys = (Integer[]) values;
        
        // the last step only moves by the remainder
        int i = keys[0] - Math.abs(keys[1])*keys[2];
        if (keys[1] < 0)
        {
            if (i > 0)
                i = keys[1];
            else
                i = -(Math.abs(keys[1]) - Math.abs(i));
        }
        else
        {
            if (i > 0)
                i = keys[1];
            else
                i = Math.abs(keys[1]) - Math.abs(i);
        }
        
        BaseActivity.scrollStep(this.activity, i);
    }
    
    @Override protected final void onPreExecute()
    {
        BaseActivity.setScrolling(this.activity, true);
        // onPreExecute runs on the main thread, so this raises the priority of that thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }
}
