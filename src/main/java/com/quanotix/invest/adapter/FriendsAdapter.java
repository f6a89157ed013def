/*
 * Shows friends (Page objects) as rows with a photo, a name, a delete button and a send-message
 * button. Each bind starts a PhotoLoaderThread for the head image and tags both buttons with the
 * row's page. A single onClick serves both buttons: it records the page in currentPage and its
 * tcmodule id in attentionId. Then it either asks for confirmation in a dialog whose positive
 * button runs DeleteFriendTask, or opens the message screen with the friend's user name.
 * DeleteFriendTask and DeleteResultHandler read context, pages, currentPage, attentionId and
 * handler directly.
 */
package com.quanotix.invest.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.SendStationMessageActivity;
import com.quanotix.invest.entity.Page;

import java.util.List;

public class FriendsAdapter extends BaseAdapter implements View.OnClickListener
{
    Context context;

    List pages;

    Page currentPage;

    String attentionId;

    /**
     * The handler is created together with the adapter, so its messages go to the looper of the
     * thread that builds the adapter.
     */
    final Handler handler = new DeleteResultHandler(this);

    public FriendsAdapter(Context context, List pages)
    {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount()
    {
        return pages.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position as an Integer, not the Page.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        FriendViewHolder holder = null;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_friends_list, null);
            holder = new FriendViewHolder();

            holder.photoView = (ImageView) convertView
                    .findViewById(R.id.friend_photo_iv);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.friend_name_tv);
            holder.deleteButton = (Button) convertView
                    .findViewById(R.id.delete_friend_btn);
            holder.sendMessageButton = (Button) convertView
                    .findViewById(R.id.send_msg_friend_btn);
            convertView.setTag(holder);
        }
        else
        {
            holder = (FriendViewHolder) convertView.getTag();
        }
        // Every bind starts a new loader thread, recycled rows included. The thread tags the
        // ImageView with itself, so only the newest load for a view gets applied.
        currentPage = (Page) pages.get(position);
        // 加载图像时比較耗时
        new PhotoLoaderThread(this, holder.photoView,
                currentPage.getPersonalHead()).start();
        String name = currentPage.getAausername();
        holder.nameView.setText(name);
        holder.deleteButton.setTag(currentPage);
        holder.deleteButton.setOnClickListener(this);
        holder.sendMessageButton.setTag(currentPage);
        holder.sendMessageButton.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View button)
    {
        // Both buttons carry their row's page as a tag, so the pressed row is used, not the row
        // bound last.
        currentPage = (Page) button.getTag();
        // attentionId has to be set here, before the confirm button starts the task that sends it.
        attentionId = currentPage.getTcmoduleId();

        switch (button.getId())
        {
        case R.id.delete_friend_btn:
            new AlertDialog.Builder(context)
                    .setTitle("删除该好友？")
                    .setPositiveButton("确定", new DeleteConfirmListener(this))
                    .setNegativeButton("取消", new CancelDeleteListener(this))
                    .create().show();
            break;
        case R.id.send_msg_friend_btn:
            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, SendStationMessageActivity.class);
            // The recipient's name is passed under the key Aausername.
            bundle.putString("Aausername", currentPage.getAausername());
            intent.putExtras(bundle);
            context.startActivity(intent);
            break;
        default:
            break;
        }
    }
}
