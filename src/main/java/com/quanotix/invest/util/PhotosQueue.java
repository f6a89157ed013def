/*
 * Stack of pending PhotoToLoad requests that is also the monitor queuePhoto and PhotosLoader
 * synchronize and wait on. The last request pushed is loaded first.
 */
package com.quanotix.invest.util;

import android.widget.ImageView;

import java.util.Stack;

class PhotosQueue
{  
    Stack<PhotoToLoad> photosToLoad;
    final ImageLoader imageLoader;

    PhotosQueue(ImageLoader imageLoader)
    {
        this.imageLoader = imageLoader;
        this.photosToLoad = new Stack<PhotoToLoad>();
    }

    public void cancelPhoto(ImageView imageView)
    {
        for (int j = 0; j < this.photosToLoad.size(); )
        {
            // Removal shifts later items left, so j advances only on a miss.
            if (this.photosToLoad.get(j).imageView == imageView)
            {
                this.photosToLoad.remove(j);
                continue;
            }
            ++j;
        }
    }
}
