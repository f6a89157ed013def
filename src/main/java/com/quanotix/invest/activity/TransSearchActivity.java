/*
 * Lets the user build a debt search filter and returns it to the caller. Each filter label opens a
 * ListPickerDialog listing the options of one label-to-code map, sorted by code. The choice comes
 * back through onItemSelected, which updates the label and either stores the code as a string in
 * searchParams or removes that key for 全部. The confirm button adds a non-blank title, puts the
 * JSON text under the info extra when any key is set, and finishes with result code 3.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.ItemSelectListener;
import com.quanotix.invest.view.ListPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class TransSearchActivity extends Activity implements View.OnClickListener,
        ItemSelectListener {

    private TextView debtSumView;
    private TextView basePriceView;
    private TextView auctionModeView;
    private TextView isLateView;
    private TextView publishTimeView;
    private EditText titleEdit;
    private Context context = this;
    /**
     * A new dialog is built each time a picker opens; only the latest one is kept here.
     */
    private ListPickerDialog selectPopup;
    /**
     * Labels for the next picker, filled by onClick in ascending code order.
     */
    private List selectItems;
    private String selectedValue;
    private String selectedKey;
    /**
     * Filters collected across picks for the life of the screen, with one key per filter.
     */
    private JSONObject searchParams = new JSONObject();
    private final String tag = TransSearchActivity.class.getSimpleName();
    private Button confirmButton;
    private TextView titleView;

    private View findView(int viewId) {
        return findViewById(viewId);
    }

    private void initViews() {
        findView(R.id.top_left_btn).setOnClickListener(this);
        titleView = (TextView) findView(R.id.top_mid_tv);
        titleView.setText("债权搜索");
        confirmButton = (Button) findView(R.id.top_right_btn);
        confirmButton.setOnClickListener(this);
        confirmButton.setText("确 定");

        titleEdit = (EditText) findView(R.id.transSearch_title_edt);
        debtSumView = (TextView) findView(R.id.transSearch_debtSum_tv);
        basePriceView = (TextView) findView(R.id.transSearch_auction_basePrice_tv);
        auctionModeView = (TextView) findView(R.id.transSearch_auctionMode_tv);
        isLateView = (TextView) findView(R.id.transSearch_isLate_tv);
        publishTimeView = (TextView) findView(R.id.transSearch_publishTime_tv);

    }

    private void showSelectPopup(String title) {
        // A new dialog per call, fed the list onClick just built and reporting back through
        // onItemSelected; it is anchored to the title box.
        selectPopup = new ListPickerDialog(context, selectItems,
                title);
        selectPopup.setItemSelectListener(this);
        selectPopup.show(titleEdit);
    }

    private void bindListeners() {
        debtSumView.setOnClickListener(this);
        basePriceView.setOnClickListener(this);
        auctionModeView.setOnClickListener(this);
        isLateView.setOnClickListener(this);
        publishTimeView.setOnClickListener(this);
    }

    /**
     * Maps each amount range label to a code. The labels must match the picker texts exactly,
     * because onItemSelected looks the chosen label up again to get the code; the base price map
     * uses the same labels and codes.
     */
    private Map debtSumOptions() {
        Map debtSumMap = new HashMap();
        debtSumMap.put("全部", 0);
        debtSumMap.put("3000以下", 1);
        debtSumMap.put("3000-5000", 2);
        debtSumMap.put("5000-10000", 3);
        debtSumMap.put("1W-2W", 4);
        debtSumMap.put("2W-5W", 5);
        debtSumMap.put("5W以上", 6);
        return debtSumMap;
    }

    private Map basePriceOptions() {
        Map basePriceMap = new HashMap();
        basePriceMap.put("全部", 0);
        basePriceMap.put("3000以下", 1);
        basePriceMap.put("3000-5000", 2);
        basePriceMap.put("5000-10000", 3);
        basePriceMap.put("1W-2W", 4);
        basePriceMap.put("2W-5W", 5);
        basePriceMap.put("5W以上", 6);
        return basePriceMap;
    }

    /**
     * Only three options; 全部 is never stored, so auctionMode receives 1 or 2.
     */
    private Map auctionModeOptions() {
        Map basePriceMap = new HashMap();
        basePriceMap.put("全部", 0);
        basePriceMap.put("明拍", 1);
        basePriceMap.put("暗拍", 2);

        return basePriceMap;
    }

    private Map isLateOptions() {
        Map basePriceMap = new HashMap();
        basePriceMap.put("全部", 0);
        basePriceMap.put("没有逾期", 1);
        basePriceMap.put("逾期", 2);

        return basePriceMap;
    }

    private void submitSearch() {
        Log.i(tag, "search() ");
        // A blank title adds nothing, so the title is left out of the filter.
        if (!ViewUtil.isBlank(titleEdit)) {
            try {
                searchParams
                        .put("borrowTitle", ViewUtil.getInputText(titleEdit));
            } catch (JSONException ex) {
                Log.w(tag, "search() ex = " + ex.getMessage());
                ex.printStackTrace();
            }
        }

        Intent intent = new Intent();
        // With no filter set, the returned intent carries no info extra at all.
        if (searchParams.length() > 0) {
            intent.putExtra("info", searchParams.toString());
        }
        // Result code 3 is returned whether or not any filter is set.
        this.setResult(3, intent);
        finish();
    }

    /**
     * Unlike the amount maps, these codes are day counts: 3天内 stores 3 and 1个月以上 stores 32.
     * Sorting by code gives the picker order 0, 1, 3, 7, 10, 30, 32.
     */
    private Map publishTimeOptions() {
        Map timeMap = new HashMap();
        timeMap.put("全部", 0);
        timeMap.put("1天内", 1);
        timeMap.put("3天内", 3);
        timeMap.put("7天内", 7);
        timeMap.put("10天内", 10);
        timeMap.put("30天内", 30);
        timeMap.put("1个月以上", 32);
        return timeMap;
    }

    @Override
    public void onItemSelected(Map itemSelected) {
        // Takes the map's first key as the picker title and its value as the chosen label. The map
        // is expected to hold one entry; an empty map makes next() throw here, before the try
        // block.
        selectedKey = (String) itemSelected.keySet().iterator().next();
        selectedValue = (String) itemSelected.get(selectedKey);
        Log.i("TransSearchActivity", "onItemSelected()key = " + selectedKey);
        Log.i(tag, "onItemSelected() text = " + selectedValue);
        try {

            // The title decides which filter changes: 全部 deletes that key, and any other label
            // stores the looked-up code as text. For example, 竞拍模式 with 暗拍 puts "2" under
            // auctionMode.
            if (selectedKey == "债权待收金额") {
                debtSumView.setText(selectedValue);
                if (selectedValue.equals("全部")) {
                    searchParams.remove("debtSum");
                } else {
                    searchParams.put("debtSum",
                            debtSumOptions().get(selectedValue) + "");
                }
            } else if (selectedKey == "竞拍底价") {
                basePriceView.setText(selectedValue);
                if (selectedValue.equals("全部")) {
                    searchParams.remove("auctionBasePrice");
                } else {
                    searchParams.put("auctionBasePrice",
                            basePriceOptions().get(selectedValue) + "");
                }
            } else if (selectedKey == "竞拍模式") {
                auctionModeView.setText(selectedValue);
                if (selectedValue.equals("全部")) {
                    searchParams.remove("auctionMode");
                } else {
                    searchParams.put("auctionMode",
                            auctionModeOptions().get(selectedValue) + "");
                }
            } else if (selectedKey == "是否逾期") {
                isLateView.setText(selectedValue);
                if (selectedValue.equals("全部")) {
                    searchParams.remove("isLate");
                } else {
                    searchParams.put("isLate", isLateOptions().get(selectedValue)
                            + "");
                }
            } else if (selectedKey == "发布时间") {
                publishTimeView.setText(selectedValue);
                if (selectedValue.equals("全部")) {
                    searchParams.remove("publishDays");
                } else {
                    searchParams.put("publishDays",
                            publishTimeOptions().get(selectedValue) + "");
                }
            }
            Log.d(tag, "onItemSelected() info=" + searchParams.toString());
        } catch (Exception ex) {
            Log.w(tag, "onItemSelected() ex = " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        String caption = "";
        Map selectItemMap = null;
        // Back and confirm return at once. Each filter label sets a map and a caption, and any
        // other id leaves the map null.
        switch (v.getId()) {
            case R.id.top_left_btn:
                finish();
                return;
            case R.id.top_right_btn:
                submitSearch();
                return;
            case R.id.transSearch_debtSum_tv:
                selectItemMap = debtSumOptions();
                caption = "债权待收金额";
                break;
            case R.id.transSearch_auction_basePrice_tv:
                selectItemMap = basePriceOptions();
                caption = "竞拍底价";
                break;
            case R.id.transSearch_auctionMode_tv:
                selectItemMap = auctionModeOptions();
                caption = "竞拍模式";
                break;
            case R.id.transSearch_isLate_tv:
                selectItemMap = isLateOptions();
                caption = "是否逾期";
                break;
            case R.id.transSearch_publishTime_tv:
                caption = "发布时间";
                selectItemMap = publishTimeOptions();
                break;
        }

        if (selectItemMap != null) {
            selectItems = new ArrayList();
            // Inverts the map to code-to-label so the codes can be sorted. Labels sharing a code
            // would collapse into one entry, but the shown maps use distinct codes.
            Map vBidMap = new HashMap();
            for (Iterator iterator = selectItemMap.entrySet().iterator(); iterator
                    .hasNext();) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                vBidMap.put(selectItemMap.get(key), key);
            }
            // The TreeSet orders the codes ascending, so the debt sum picker lists 全部 (0) first
            // and 5W以上 (6) last instead of following HashMap order.
            TreeSet set = new TreeSet();
            for (Iterator iterator1 = vBidMap.keySet().iterator(); iterator1
                    .hasNext();) {
                Integer integer = (Integer) iterator1.next();
                set.add(integer);
            }
            for (Iterator iterator2 = set.iterator(); iterator2.hasNext();) {
                Integer inte = (Integer) iterator2.next();
                selectItems.add((String) vBidMap.get(inte));
                Log.i(tag, "onClick()  id= " + inte + " value="
                        + (String) vBidMap.get(inte));
            }
            // The caption becomes the dialog title that onItemSelected receives back as the key.
            showSelectPopup(caption);
        } else {
            Log.w(tag, "onClick() ex = list isNull");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.trans_search);
        // initViews must bind the views before bindListeners sets their click listeners.
        initViews();
        bindListeners();
    }
}
