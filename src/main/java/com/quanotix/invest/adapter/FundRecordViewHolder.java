package com.quanotix.invest.adapter;

import android.widget.TextView;

/**
 * Views of one fund record row, looked up once per inflated view and kept as its tag.
 */
class FundRecordViewHolder
{
    // 资金类型
    TextView fundTypeView;
    // 操作金额
    TextView operateSumView;
    // 资金金额
    TextView fundSumView;

    // 可用金额
    TextView usableSumView;
    // 冻结金额
    TextView freezeSumView;
    // 待收金额
    TextView forPaySumView;
    // 交易时间

    TextView recordTimeView;
    // 交易对方姓名
    TextView tradeSideNameView;

}
