// Stand-in for the xtom framework (xtom.frame.image.load.XtomImageWorker): fetches and decodes a task's
// image off the main thread, then hands it to the task on the main thread (with a small memory cache).
package xtom.frame.image.load;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;

public class XtomImageWorker {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(40);
	/** 每个 ImageView 最后一次请求的任务；列表复用行时旧任务的结果不再显示 */
	private final Map<ImageView, XtomImageTask> latest = new WeakHashMap<ImageView, XtomImageTask>();

	public void loadImage(XtomImageTask task) {
		load(task, true);
	}

	public void loadImageWithoutCache(XtomImageTask task) {
		load(task, false);
	}

	private void load(final XtomImageTask task, final boolean useCache) {
		final String key = task.url + (task.size == null ? "" : "#" + task.size.width + "x" + task.size.height);
		latest.put(task.imageView, task);
		Bitmap cached = useCache ? cache.get(key) : null;
		if (cached != null) {
			task.setBitmap(cached);
			return;
		}
		task.beforeload();
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = fetch(task);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (latest.get(task.imageView) != task) {
							return;
						}
						latest.remove(task.imageView);
						if (bitmap == null) {
							task.failed();
						} else {
							if (useCache) {
								cache.put(key, bitmap);
							}
							task.setBitmap(bitmap);
						}
					}
				});
			}
		}.start();
	}

	private static Bitmap fetch(XtomImageTask task) {
		try {
			URLConnection connection = task.url.openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			byte[] data = out.toByteArray();
			BitmapFactory.Options options = new BitmapFactory.Options();
			if (task.size != null) {
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(data, 0, data.length, options);
				int sample = 1;
				while (options.outWidth / (sample * 2) >= task.size.width
						&& options.outHeight / (sample * 2) >= task.size.height) {
					sample *= 2;
				}
				options.inJustDecodeBounds = false;
				options.inSampleSize = sample;
			}
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (IOException e) {
			return null;
		}
	}
}
