package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.BaseAdapter;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.zhui.client3719776.R;

/**
 * Sends files as a form (multipart/form-data). The photo service's address is a setting
 * (R.string.photo_server) that takes the place of the given address's host; the item's progress
 * follows the bytes sent, and the adapter shows it.
 */
public final class HttpHelper {
	public static ResultSet upload(Context context, String url, String query, UploadFile[] files, Handler handler, final BaseAdapter adapter, PhotoItem item)
			throws Exception {
		String boundary = "----upload" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (UploadFile file : files) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.fieldName + "\"; filename=\"" + file.fileName
					+ "\"\r\nContent-Type: " + file.contentType + "\r\n\r\n").getBytes("UTF-8"));
			if (file.data != null)
				body.write(file.data);
			body.write("\r\n".getBytes("UTF-8"));
		}
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		byte[] bytes = body.toByteArray();
		URL target = new URL(context.getString(R.string.photo_server) + new URL(url).getPath() + "?" + query);
		HttpURLConnection connection = (HttpURLConnection) target.openConnection();
		connection.setConnectTimeout(10000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		connection.setFixedLengthStreamingMode(bytes.length);
		Runnable shown = new Runnable() {
			public void run() {
				adapter.notifyDataSetChanged();
			}
		};
		try {
			OutputStream out = connection.getOutputStream();
			for (int sent = 0; sent < bytes.length;) {
				int n = Math.min(4096, bytes.length - sent);
				out.write(bytes, sent, n);
				sent += n;
				// 100 is for the upload that the server has answered.
				item.progress = (int) (sent * 99L / bytes.length);
				handler.post(shown);
			}
			out.close();
			return new ResultSet(new JSONObject(new String(HttpClient.read(connection), "UTF-8")));
		} finally {
			connection.disconnect();
		}
	}
}
