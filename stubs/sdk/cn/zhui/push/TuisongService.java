// Stand-in for the maker's socket push service, which cannot be had here: it starts and stops
// and pushes nothing. The app's own poller (CheckNewService) serves the "http" setting.
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TuisongService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
