/*
 * Picks a cache directory, a LazyList folder on mounted external storage or else the app cache
 * directory, and creates it if it is missing. It then maps each URL to a file there named by the
 * decimal String hashCode, which can be negative. URLs with equal hash codes share one file, and
 * getCacheFile creates nothing on disk.
 */
package com.quanotix.invest.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache {

	private File cacheDir;

	public FileCache(Context context) {
		// 如果有SD卡则在SD卡中建一个LazyList的目录存放缓存文件
		// 没有SD卡就放在系统的缓存目录中
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
			cacheDir = new File(
					Environment.getExternalStorageDirectory(),
					"LazyList");
		else
			cacheDir = context.getCacheDir();
		if (!cacheDir.exists())
			cacheDir.mkdirs();
	}

	public File getCacheFile(String url) {
		// 用url的hashCode作为文件名
		String filename = String.valueOf(url.hashCode());
		File f = new File(cacheDir, filename);
		return f;
	}
}
