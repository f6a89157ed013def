/*
 * Shows remote images in ImageViews using a memory BitmapCache, a file cache and one background
 * PhotosLoader thread. displayImage records the URL each view now wants, then either shows a
 * memory hit at once or queues a request. The loader thread reads the cached file or downloads it,
 * decodes it downsampled, stores it in memory and posts it back only if the view still wants that
 * URL.
 */
package com.quanotix.invest.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.config.ApiUrls;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class ImageLoader {

    PhotosLoader photosLoaderThread;
    PhotosQueue photosQueue;
    final int placeholderRes;
    FileCache fileCache;
    BitmapCache memoryCache = new BitmapCache();
    /**
     * Holds the latest URL each view asked for, which PhotosLoader checks before showing a result.
     * Weak keys mean this map alone does not keep a view alive.
     */
    Map<ImageView, String> viewUrls = Collections.synchronizedMap(new WeakHashMap());

    public ImageLoader(Context context) {
        placeholderRes = R.drawable.default_no_picture;

        photosQueue = new PhotosQueue(this);
        photosLoaderThread = new PhotosLoader(this);
        // One below Thread.NORM_PRIORITY (5). The thread is started by the first queuePhoto, not
        // here.
        photosLoaderThread.setPriority(4);
        fileCache = new FileCache(context);
    }

    private Bitmap decodeFile(File f) {
        Bitmap b = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream stream1 = new FileInputStream(f);
            BitmapFactory.decodeStream(stream1, null, o);
            stream1.close();
            final int REQUIRED_SIZE = 70;
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            while (true) {
                // Halves while both halves stay at least 70. A 400x300 image goes to 200x150, then
                // to 100x75, then stops because 50 and 37 are below 70, so scale is 4.
                if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE)
                    break;
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            // A fresh stream is opened because the bounds pass consumed the first one.
            FileInputStream stream2 = new FileInputStream(f);
            b = BitmapFactory.decodeStream(stream2, null, o2);
            stream2.close();
            return b;
        } catch (IOException e) {
        }
        return b;
    }

    Bitmap getBitmap(String url) {
        // Reads the file first. On a miss the image is downloaded into that same file and decoded
        // from it, so the next lookup for this URL finds the file.
        File f = this.fileCache.getCacheFile(url);
        Bitmap b = decodeFile(f);
        if (b == null) {
            try {
                URL imageUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                try {
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    InputStream is = conn.getInputStream();
                    try {
                        OutputStream os = new FileOutputStream(f);
                        try {
                            CommonUtils.copyStream(is, os);
                        } finally {
                            os.close();
                        }
                    } finally {
                        is.close();
                    }
                } finally {
                    conn.disconnect();
                }
                b = decodeFile(f);
            } catch (Exception ex) {
                ex.printStackTrace();
                b = null;
            }

        }
        return b;
    }


    private void queuePhoto(String url, Activity activity, ImageView imageView) {
        // Drops older requests for this view, so a reused view loads only its newest URL.
        this.photosQueue.cancelPhoto(imageView);
        PhotoToLoad p = new PhotoToLoad(this, url, imageView);
        synchronized (this.photosQueue.photosToLoad) {
            // The stack makes the latest request load first, and notifyAll wakes PhotosLoader if
            // it is waiting on the empty stack.
            this.photosQueue.photosToLoad.push(p);
            this.photosQueue.photosToLoad.notifyAll();
        }

        // A Thread can be started only once, so it is started only while still NEW.
        if (this.photosLoaderThread.getState() == Thread.State.NEW)
            this.photosLoaderThread.start();
    }

    public void displayImage(String url, Activity activity, ImageView imageView) {
        String realUrl = ApiUrls.baseUrl + url;
        // Recorded before the cache check so that a load still pending for this view's previous
        // URL is not shown over this one.
        this.viewUrls.put(imageView, realUrl);
        Bitmap bitmap = this.memoryCache.getBitmap(realUrl);
        if (bitmap != null)
            imageView.setImageBitmap(bitmap);
        else
            queuePhoto(realUrl, activity, imageView);
    }
}
