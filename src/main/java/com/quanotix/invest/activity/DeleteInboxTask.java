/*
 * Sends the ids in the activity's selectedIds to deleteMsg.do on a worker thread. On an error code
 * of "-1" it removes the matching letters from the activity's list on the UI thread and posts
 * message 3 to the activity's handler; on "4" it posts message 4 instead. The error code is kept
 * in a field so that updateAfterDelete, which runs on the UI thread after the background work, can
 * tell whether to hide the detail view, refresh the adapter and uncheck the select-all box. The
 * adapter's checked ids are cleared whatever the reply was.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.quanotix.invest.entity.InboxInfo;
import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除收件箱站内信异步任务
 */
class DeleteInboxTask extends AsyncTask<String, Float, String> {
    /**
     * Error code from the reply, or "" when the reply has no error field or a null one. If the
     * reply can't be parsed it keeps its earlier value (null on a new task), and neither success
     * branch runs.
     */
    String error;

    final StationLetterActivity activity;

    DeleteInboxTask(StationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return deleteInboxMessages(params);
    }

    protected String deleteInboxMessages(String... params) {
        // selectedIds goes into the JSON text as it stands, so a batch delete sends one
        // comma-joined string, e.g. {"ids":"12,15"}.
        String json = "{\"ids\":\"" + activity.selectedIds + "\"}";
        String url = "deleteMsg.do";
        String rst = HttpUtils.getActionResult(activity.context, url, json);
        Log.i("x", "收件箱删除站内信返回结果：" + rst);

        try {
            JSONObject jsonObject = new JSONObject(rst);
            error = jsonObject.isNull("error") ? "" : jsonObject.getString("error");
            if ("-1".equals(error)) {
                // The list is the adapter's data, so it changes on the UI thread only.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // A comma after the first character marks a batch. E.g. "12,15" is split
                        // into "12" and "15"; each id removes the first letter with that id, and
                        // the break ends the scan for that id.
                        if (activity.selectedIds.indexOf(",") > 0) {// 批量删除
                            for (String selectedId : activity.selectedIds.split(",")) {
                                for (int i = 0; i < activity.letters.size(); i++) {
                                    InboxInfo inbox = activity.letters.get(i);
                                    if (inbox.getId().equals(selectedId)) {
                                        activity.letters.remove(i);
                                        Log.d(activity.tag, "delete doInBackground() list.remove id=" + i);
                                        break;
                                    }
                                }
                            }
                        } else {// 单个删除
                            for (int i = 0; i < activity.letters.size(); i++) {
                                InboxInfo inbox = activity.letters.get(i);
                                if (activity.selectedIds.equals(inbox.getId())) {
                                    activity.letters.remove(i);
                                    activity.letters.remove(inbox);
                                    // The letter on show goes too, when it is the one deleted from its detail view.
                                    if (activity.inboxDetailLayout.getVisibility() == View.VISIBLE) {
                                        activity.letters.remove(activity.detailLetter);
                                    }
                                }
                            }
                        }
                    }
                });
                // Posted from the worker thread right after the list change is queued; code 3
                // reports the deletion and code 4 below reports its failure.
                activity.handler.sendEmptyMessage(3);
            } else if ("4".equals(error)) {
                activity.handler.sendEmptyMessage(4);
            }
        } catch (JSONException e) {
            Log.w(activity.tag, "delete doInBackground() ex = " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        updateAfterDelete(result);
    }

    /**
     * Runs on the UI thread after deleteInboxMessages returns; result is always null here, so the
     * decision rests on the error field alone.
     */
    protected void updateAfterDelete(String result) {
        super.onPostExecute(result);
        Log.d(activity.tag, "delete onPostExecute() ");
        // Cleared on every outcome, so no ticks from this selection carry over to the next one.
        activity.inboxAdapter.checkedIds.clear();
        // Only on success does the screen leave the detail layout for the list, and the adapter
        // redraws from the trimmed list.
        if ("-1".equals(error)) {
            activity.inboxDetailLayout.setVisibility(View.GONE);
            activity.inboxInfoLayout.setVisibility(View.VISIBLE);
            activity.inboxAdapter.notifyDataSetChanged();
            activity.allCheckedBox.setChecked(false);
        }
    }
}
