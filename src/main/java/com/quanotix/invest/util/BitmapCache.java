/*
 * Keeps bitmaps keyed by URL behind soft references, so the garbage collector may reclaim them
 * when memory runs low.
 */
package com.quanotix.invest.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 说明: 图片缓存类型
 * 
 */
public class BitmapCache {
	private HashMap cache;

	public BitmapCache() {
		cache = new HashMap();
	}

	// 获取图片
	public Bitmap getBitmap(String url) {
		// Returns null both for an unknown URL and for an entry whose bitmap has been reclaimed.
		Bitmap bitmap = null;

		if (cache.containsKey(url)) {
			SoftReference soft = (SoftReference) cache.get(url);
			bitmap = (Bitmap) soft.get();
		}
		return bitmap;
	}

	// 缓存图片
	public void putBitmap(String url, Bitmap bitmap) {
		SoftReference soft = new SoftReference(bitmap);
		// A repeated URL replaces the earlier entry.
		cache.put(url, soft);
	}

}
