/*
 * Reads a whole asset file into memory through a 4 KB buffer and decodes the bytes as UTF-8. On
 * IOException it prints the trace and returns null, so callers must handle null.
 */
package com.ixvonix.goodsowner.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * assets文件读取工具类
 */
public class AssetsUtil {
	/**
	 * 读取assets下的文本文件(UTF-8)，读取失败返回null
	 */
	public static String getFromAssets(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			while ((length = in.read(buffer)) != -1) {
				// Only the length bytes just read are written, not the whole buffer.
				out.write(buffer, 0, length);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
