package com.quanotix.invest.adapter;

import android.os.Handler;
import android.os.Message;

// 在主线程中显示加载好的头像
class PhotoLoadHandler extends Handler
{
    /**
     * Runs on the thread that created the loader, and shows the bitmap that run() stored before
     * sending.
     */
    final PhotoLoaderThread loader;

    PhotoLoadHandler(PhotoLoaderThread loader)
    {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // A load that the view's row no longer waits for changes nothing.
        if (loader.imageView.getTag() == loader)
        {
            loader.imageView.setImageBitmap(loader.bitmap);
        }
    }
}
