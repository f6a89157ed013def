/*
 * Handler that repositions a BottomPopupMenu above its anchor once the menu content has a height,
 * retrying every 20 ms until then.
 */
package com.quanotix.invest.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PopupDelayHandler extends Handler
{
	private View anchorView = null;

    final BottomPopupMenu menu;
    PopupDelayHandler(BottomPopupMenu bottompopupmenu)
    {
        super();
        menu = bottompopupmenu;
    }

    @Override
    public void handleMessage(Message message)
    {
    	int height = menu.contentView.getHeight();
        if(anchorView == null){
        	// Only the first message carries the anchor and the delayed retries are empty, so the
        	// anchor from the first call is kept.
        	anchorView = (View) message.obj;
        }
        // 内容尚未测量出高度时稍后重试
        if(height < 1)
            menu.handler.sendEmptyMessageDelayed(0, 20L);
        else
        {
            menu.dismiss();
            // The offset lifts the menu by its own height plus 200 pixels; e.g. a height of 300
            // gives a y offset of -500.
            menu.showAsDropDown((View)anchorView.getParent(), 0, -height-200);
        }
    }
}
