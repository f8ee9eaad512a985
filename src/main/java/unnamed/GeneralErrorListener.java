/*
 * Receives the map library's general network and permission callbacks, logs each error code, and
 * shows the network error text as a long toast through the application instance's context.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.MyApplication;
import cn.zhui.client3719776.R;

import com.baidu.mapapi.MKGeneralListener;

public final class GeneralErrorListener implements MKGeneralListener
{
    /**
     * Every network-state callback shows the toast, whatever the error code.
     */
    public final void onGetNetworkState(int error)
    {
      ApiClient.log("MyGeneralListener", "onGetNetworkState error is " + error);
      Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.network_error), Toast.LENGTH_LONG).show();
    }

    public final void onGetPermissionState(int error)
    {
      ApiClient.log("MyGeneralListener", "onGetPermissionState error is " + error);
      // Only permission code 0 shows the toast and clears the application's ready flag; any other
      // code is just logged.
      if (error == 0)
      {
        Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.network_error), Toast.LENGTH_LONG).show();
        MyApplication.instance.ready = false;
      }
    }
}
