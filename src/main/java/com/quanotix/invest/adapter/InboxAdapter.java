/*
 * Lists inbox messages as rows with a check box, read status, sender, title and send date. The
 * selection is kept outside the rows, in checkedIds (the ids) and checkedInboxes (the InboxInfo
 * objects). onCheckedChanged updates both, and callers read them through the public fields.
 * getView restores each box from checkedIds, so a recycled view shows its own row's state. Every
 * bind also appends the row's box to checkBoxes, which this class never clears.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.InboxInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class InboxAdapter extends BaseAdapter implements
        CompoundButton.OnCheckedChangeListener
{

    private final String logTag = InboxAdapter.class.getSimpleName();

    private Context context;

    private List inboxes;

    private LinearLayout container;

    private InboxInfo currentInbox;

    public List checkBoxes = new ArrayList();

    /**
     * A TreeSet keeps the ids sorted, folds duplicates together and needs ids that can be compared
     * with each other.
     */
    public Set checkedIds = new TreeSet();

    /**
     * List remove uses equals, so unchecking drops the first InboxInfo equal to the one on the
     * box.
     */
    public List checkedInboxes = new ArrayList();

    public boolean selectMode = false;

    public InboxAdapter(Context context, List list, LinearLayout container)
    {
        super();
        this.context = context;
        inboxes = list;
        this.container = container;
    }

    @Override
    public int getCount()
    {
        return inboxes == null ? 0 : inboxes.size();
    }

    @Override
    public Object getItem(int position)
    {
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
        InboxViewHolder holder = new InboxViewHolder();
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_stand_inbox, null);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.inbox_check_box);
            holder.readStatusView = (TextView) convertView
                    .findViewById(R.id.inbox_read_status_tv);
            holder.senderView = (TextView) convertView
                    .findViewById(R.id.inbox_who_send_letter_tv);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.inbox_title_tv);
            holder.sendDateView = (TextView) convertView
                    .findViewById(R.id.inbox_send_letter_date_tv);
            convertView.setTag(holder);
        }
        else
        {
            holder = (InboxViewHolder) convertView.getTag();

        }

        currentInbox = (InboxInfo) inboxes.get(position);
        holder.readStatusView.setText(currentInbox.getMailStatus());
        holder.senderView.setText(currentInbox.getSendName());
        holder.titleView.setText(currentInbox.getMailTitle());
        holder.sendDateView.setText(currentInbox.getSendTime());
        // 添加到复选框链表
        checkBoxes.add(holder.checkBox);

        // The listener is detached first, so restoring the state with setChecked does not fire
        // onCheckedChanged and change the selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setTag(currentInbox);
        // Every bind shows the box with this inbox's current selection.
        holder.checkBox.setChecked(checkedIds.contains(currentInbox.getId()));
        holder.checkBox.setOnCheckedChangeListener(this);
        return convertView;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean checked)
    {
        // The tag set in getView names the inbox this box currently shows.
        InboxInfo cInbox = (InboxInfo) btn.getTag();
        Log.i(logTag, "onCheckedChanged() id= " + cInbox.getId() + "isChecked= "
                + checked);
        // For example, checking inbox 7 adds 7 to checkedIds and its InboxInfo to checkedInboxes;
        // unchecking it removes both.
        if (checked)
        {
            checkedIds.add(cInbox.getId());
            checkedInboxes.add(cInbox);
        }
        else
        {
            checkedIds.remove(cInbox.getId());
            checkedInboxes.remove(cInbox);
        }
    }

}
