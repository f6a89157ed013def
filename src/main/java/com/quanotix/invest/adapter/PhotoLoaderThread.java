/*
 * Downloads one image on a background thread and hands it to PhotoLoadHandler, which sets it on
 * the ImageView only while the view's tag is still this loader. The handler is built during
 * construction, so it posts to the looper of the thread that created the loader. A null bitmap
 * sends no message, and any exception is only printed.
 */
package com.quanotix.invest.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.quanotix.invest.util.CommonUtils;

// 加载图像时比較耗时
class PhotoLoaderThread extends Thread
{
    final FriendsAdapter adapter;

    private String url;

    ImageView imageView;

    protected Bitmap bitmap;

    private Handler handler = new PhotoLoadHandler(this);

    public PhotoLoaderThread(FriendsAdapter adapter, ImageView imageView, String url)
    {
        this.adapter = adapter;
        this.imageView = imageView;
        // The view keeps its latest load, so a load for the friend its row showed before is dropped.
        imageView.setTag(this);
        this.url = url;
    }

    @Override
    public void run()
    {
        try
        {
            bitmap = CommonUtils.getBitmapFromUrl(url);
            if (bitmap != null)
            {
                handler.sendEmptyMessage(0);
            }
        }
        catch (Exception e)
        {
            System.out.println("FriendsManagementAdappter.MyThread.run() ex: "
                    + e.getMessage());
            e.printStackTrace();
        }
    }
}
