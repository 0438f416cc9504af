// Stand-in for the ZS app framework (com.zsapp.zs_FrameWork): posts a task's JSON body off the main
// thread and reports the answer to its listener on the main thread.
package com.zsapp.zs_FrameWork;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zsapp.zs_FrameWork.result.ZSBaseResult;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class ZSNetWorker {
	/** Tasks sent and not yet reported (lets a test host wait until the network is quiet). */
	private static final AtomicInteger RUNNING = new AtomicInteger();
	private Context context;
	private OnTaskExecuteListener listener;
	private Handler handler = new Handler(Looper.getMainLooper());

	public ZSNetWorker(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setOnTaskExecuteListener(OnTaskExecuteListener listener) {
		this.listener = listener;
	}

	public void executeTask(final ZSNetTask task) {
		RUNNING.incrementAndGet();
		if (listener != null) {
			listener.onBeforeDataBack(this, task);
		}
		new Thread() {
			@Override
			public void run() {
				String json = post(task);
				ZSBaseResult result = null;
				int failedType = 0; // 0 无应答, 1 无法解析
				if (json != null) {
					try {
						result = new ZSBaseResult(json);
					} catch (JSONException e) {
						failedType = 1;
					}
				}
				final ZSBaseResult r = result;
				final int type = failedType;
				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							deliver(task, r, type);
						} finally {
							RUNNING.decrementAndGet();
						}
					}
				});
			}
		}.start();
	}

	public static int getRunningCount() {
		return RUNNING.get();
	}

	private void deliver(ZSNetTask task, ZSBaseResult result, int failedType) {
		if (listener == null) {
			return;
		}
		listener.onAfterDataBack(this, task);
		boolean success = result != null && result.getFhz() == 1;
		if (!success && task.isAutoLogin()
				&& listener.onAutoLoginFailed(this, task, result == null ? 1 : 0, result)) {
			return;
		}
		if (result == null) {
			listener.onGetDataFailed(this, task, failedType);
		} else if (success) {
			listener.onServerSuccess(this, task, result);
		} else {
			listener.onServerFailed(this, task, result);
		}
	}

	private static String post(ZSNetTask task) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(task.getBody().getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public interface OnTaskExecuteListener {
		void onBeforeDataBack(ZSNetWorker netWorker, ZSNetTask netTask);

		void onAfterDataBack(ZSNetWorker netWorker, ZSNetTask netTask);

		void onServerSuccess(ZSNetWorker netWorker, ZSNetTask netTask, ZSBaseResult baseResult);

		void onServerFailed(ZSNetWorker netWorker, ZSNetTask netTask, ZSBaseResult baseResult);

		void onGetDataFailed(ZSNetWorker netWorker, ZSNetTask netTask, int failedType);

		/** errorType 0: 服务器返回失败(baseResult 非空); 1: 无应答(baseResult 为 null)。返回 true 表示已处理 */
		boolean onAutoLoginFailed(ZSNetWorker netWorker, ZSNetTask netTask, int errorType, ZSBaseResult baseResult);
	}
}
