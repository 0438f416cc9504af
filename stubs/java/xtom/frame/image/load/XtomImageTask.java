// Stand-in for the xtom framework (xtom.frame.image.load.XtomImageTask): one image to load into an
// ImageView; XtomImageWorker calls beforeload, then setBitmap or failed, on the main thread.
package xtom.frame.image.load;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.net.URL;

public class XtomImageTask {
	protected ImageView imageView;
	final URL url;
	final Size size;

	public XtomImageTask(ImageView imageView, URL url, Object userData) {
		this(imageView, url, userData, null);
	}

	/** size: 解码时缩小到不小于该尺寸（null 为原图）；userData 不使用 */
	public XtomImageTask(ImageView imageView, URL url, Object userData, Size size) {
		this.imageView = imageView;
		this.url = url;
		this.size = size;
	}

	/** 开始加载前 */
	public void beforeload() {
	}

	/** 加载失败 */
	public void failed() {
	}

	/** 加载成功 */
	public void setBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}

	public static class Size {
		final int width;
		final int height;

		public Size(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}
}
