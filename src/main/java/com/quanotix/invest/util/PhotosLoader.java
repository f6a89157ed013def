/*
 * Background thread that drains ImageLoader's request stack. It sleeps on the stack while it is
 * empty, pops the newest request, loads the bitmap with getBitmap and passes the result, possibly
 * null, to memoryCache. If the view still wants that URL, it posts a BitmapDisplayer to the UI
 * thread. It runs until interrupted.
 */
package com.quanotix.invest.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

class PhotosLoader extends Thread
{
    final ImageLoader imageLoader;

    PhotosLoader(ImageLoader imageLoader)
    {
        this.imageLoader = imageLoader;
    }

    public void run()
    {
        try
        {
            while (true)
            {
                if (this.imageLoader.photosQueue.photosToLoad.size() == 0)
                {
                    synchronized (this.imageLoader.photosQueue.photosToLoad)
                    {
                        // The size is checked again under the lock so that a push made after the
                        // outer check is not slept through; queuePhoto's notifyAll ends the wait.
                        if (this.imageLoader.photosQueue.photosToLoad.size() == 0)
                            this.imageLoader.photosQueue.photosToLoad.wait();
                    }
                }

                if (this.imageLoader.photosQueue.photosToLoad.size() != 0)
                {
                    PhotoToLoad photoToLoad;
                    synchronized (this.imageLoader.photosQueue.photosToLoad)
                    {
                        photoToLoad = (PhotoToLoad)this.imageLoader.photosQueue.photosToLoad.pop();
                    }

                    Bitmap bmp = this.imageLoader.getBitmap(photoToLoad.url);
                    this.imageLoader.memoryCache.putBitmap(photoToLoad.url, bmp);
                    String tag = (String)this.imageLoader.viewUrls.get(photoToLoad.imageView);
                    // displayImage may have given the view another URL since this request was
                    // queued, so the result is shown only when the URL is still current.
                    if ((tag != null) && (tag.equals(photoToLoad.url)))
                    {
                        BitmapDisplayer bd = new BitmapDisplayer(imageLoader, bmp, photoToLoad.imageView);
                        ((Activity)photoToLoad.imageView.getContext()).runOnUiThread(bd);
                    }
                }

                if (Thread.interrupted())
                    break;
            }
        }
        catch (InterruptedException ex)
        {
            Log.w("ImageLoader.PhotosLoader", "run() ex = " + ex.getMessage());
        }
    }
}
