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
 * Sends files as a form (multipart/form-data). A photo upload goes to the photo service, whose
 * address is a setting (R.string.photo_server) that takes the place of the given address's host;
 * the item's progress follows the bytes sent, and the adapter shows it.
 */
public final class HttpHelper {
	public static ResultSet upload(Context context, String url, String query, UploadFile[] files, final Handler handler, final BaseAdapter adapter,
			final PhotoItem item) throws Exception {
		// One Runnable is reused for every progress step.
		final Runnable shown = new Runnable() {
			public void run() {
				adapter.notifyDataSetChanged();
			}
		};
		// Only the path of the given URL is kept. A path /up with query q=2 goes to the
		// photo_server setting followed by /up?q=2.
		return post(context.getString(R.string.photo_server) + new URL(url).getPath() + "?" + query, files, new ProgressListener() {
			public void onProgressChanged(int progress) {
				// Runs on the uploading thread; only the adapter refresh is posted to the handler.
				item.progress = progress;
				handler.post(shown);
			}
		});
	}

	/** Sends the files as a form to the URL; its answer. The listener, where there is one, hears the share sent, 0 to 99. */
	public static ResultSet post(String url, UploadFile[] files, ProgressListener listener) throws Exception {
		// The boundary comes from the time; it must not occur in any file's bytes.
		String boundary = "----upload" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (UploadFile file : files) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.fieldName + "\"; filename=\"" + file.fileName
					+ "\"\r\nContent-Type: " + file.contentType + "\r\n\r\n").getBytes("UTF-8"));
			// A file with null data is sent as an empty part.
			if (file.data != null)
				body.write(file.data);
			body.write("\r\n".getBytes("UTF-8"));
		}
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		// The whole body is built in memory first, so its length is known before sending.
		byte[] bytes = body.toByteArray();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		// Sets Content-Length and streams without buffering; the bytes written must total exactly
		// this.
		connection.setFixedLengthStreamingMode(bytes.length);
		try {
			OutputStream out = connection.getOutputStream();
			// 4096 bytes per write, so progress rises in steps: 10000 bytes report 40, 81, then
			// 99.
			for (int sent = 0; sent < bytes.length;) {
				int n = Math.min(4096, bytes.length - sent);
				out.write(bytes, sent, n);
				sent += n;
				// 100 is for the upload that the server has answered.
				if (listener != null)
					listener.onProgressChanged((int) (sent * 99L / bytes.length));
			}
			out.close();
			// Read with HttpClient.read, so any code other than 200 throws.
			return new ResultSet(new JSONObject(new String(HttpClient.read(connection), "UTF-8")));
		} finally {
			connection.disconnect();
		}
	}
}
