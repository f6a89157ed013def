/*
 * Runnable that PhotosLoader posts to the UI thread. It puts the loaded bitmap into its ImageView,
 * or the default no-picture drawable when loading produced null.
 */
package com.quanotix.invest.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.quanotix.invest.activity.R;

class BitmapDisplayer implements Runnable {
    Bitmap bitmap;
    ImageView imageView;
    final ImageLoader imageLoader;

    public BitmapDisplayer(ImageLoader imageLoader, Bitmap b, ImageView i) {
        this.imageLoader = imageLoader;
        this.bitmap = b;
        this.imageView = i;
    }

    public void run() {
        if (this.bitmap != null)
            this.imageView.setImageBitmap(this.bitmap);
        else
            this.imageView.setImageResource(R.drawable.default_no_picture);
    }
}
