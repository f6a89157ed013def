/*
 * A pending image request holding the full URL and the ImageView waiting for it, pushed by
 * queuePhoto.
 */
package com.quanotix.invest.util;

import android.widget.ImageView;

class PhotoToLoad
{
    public ImageView imageView;
    public String url;
    final ImageLoader imageLoader;

    public PhotoToLoad(ImageLoader imageLoader, String u, ImageView i)
    {
        this.imageLoader = imageLoader;
        this.url = u;
        this.imageView = i;
    }
}
