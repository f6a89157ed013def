/*
 * Caches the nine views of a first-review loan row, so BorrowExamAdapter looks them up once per
 * inflated row and not on every bind.
 */
package com.quanotix.invest.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

//初审中适配器项视图持有类
class ExamViewHolder {
	ImageView bidImageView;
	TextView titleView;
	TextView amountView;
	TextView interestView;
	Button statusButton;
	TextView deadlineView;
	TextView typeView;
	TextView paymentMethodView;
	TextView publishDateView;
}
