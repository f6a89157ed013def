package com.quanotix.invest.entity;

import com.quanotix.invest.util.AppHelper;

/**
 * Every loan field is kept as text; nothing here parses or range-checks amounts, rates or terms.
 */
public class PublishBorrow {
	private String title = "";// 标题
	/**
	 * These defaults ("0", "4", "1", "false") are sent by getInfo whenever the caller never sets
	 * the field.
	 */
	private String deadLine = "0";// 借款期限
	private String amount = "";// 借款金额
	private String sumRate = "";// 综合费率
	private String paymentMode = "4";// 还款方式
	private String excitationType = "1";// 是否奖励
	private String sum = "";// 奖励
	private String annualRate = "";// 借款年利率
	private String minTenderedSum = "";// 最小投资额
	private String maxTenderedSum = "";// 最大投资额
	private String raiseTerm = "";// 募集期限
	private String detail = "";// 公开备注
	private String borrowWay = "";// 担保方式
	private String purpose = "";// 借款用途
	private String isDayThe = "false";// 天标类型

	public String getAmount() {
		return amount;
	}

	public String getAnnualRate() {
		return annualRate;
	}

	public String getBorrowWay() {
		return borrowWay;
	}

	public String getDeadLine() {
		return deadLine;
	}

	public String getDetail() {
		return detail;
	}

	public String getExcitationType() {
		return excitationType;
	}

	/**
	 * Builds double-quoted JSON text with the keys in this fixed order. Values are escaped as JSON
	 * string content, so double quotes, backslashes and control characters are kept as text; a
	 * single quote is written as \u0027, as the sender turns every single quote into a double
	 * one. A null value appears as "null", a quoted string.
	 */
	public String getInfo() {
		StringBuilder info = new StringBuilder();
		info.append("{");
		info.append("\"title\"").append(":\"").append(AppHelper.escapeJson(title)).append("\",");
		info.append("\"deadLine\"").append(":\"").append(AppHelper.escapeJson(deadLine)).append("\",");
		info.append("\"paymentMode\"").append(":\"").append(AppHelper.escapeJson(paymentMode)).append("\",");
		info.append("\"amount\"").append(":\"").append(AppHelper.escapeJson(amount)).append("\",");
		info.append("\"sum\"").append(":\"").append(AppHelper.escapeJson(sum)).append("\",");
		info.append("\"excitationType\"").append(":\"").append(AppHelper.escapeJson(excitationType)).append("\",");
		info.append("\"sumRate\"").append(":\"").append(AppHelper.escapeJson(sumRate)).append("\",");
		info.append("\"annualRate\"").append(":\"").append(AppHelper.escapeJson(annualRate)).append("\",");
		info.append("\"minTenderedSum\"").append(":\"").append(AppHelper.escapeJson(minTenderedSum)).append("\",");
		info.append("\"maxTenderedSum\"").append(":\"").append(AppHelper.escapeJson(maxTenderedSum)).append("\",");
		info.append("\"raiseTerm\"").append(":\"").append(AppHelper.escapeJson(raiseTerm)).append("\",");
		info.append("\"detail\"").append(":\"").append(AppHelper.escapeJson(detail)).append("\",");
		info.append("\"borrowWay\"").append(":\"").append(AppHelper.escapeJson(borrowWay)).append("\",");
		info.append("\"purpose\"").append(":\"").append(AppHelper.escapeJson(purpose)).append("\",");
		// Only this last entry ends with "}" instead of ","; a field added after it must move the
		// closing brace.
		info.append("\"isDayThe\"").append(":\"").append(AppHelper.escapeJson(isDayThe)).append("\"}");
		return info.toString();
	}

	public String getIsDayThe() {
		return isDayThe;
	}

	public String getMaxTenderedSum() {
		return maxTenderedSum;
	}

	public String getMinTenderedSum() {
		return minTenderedSum;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public String getPurpose() {
		return purpose;
	}

	public String getRaiseTerm() {
		return raiseTerm;
	}

	public String getSum() {
		return sum;
	}

	public String getSumRate() {
		return sumRate;
	}

	public String getTitle() {
		return title;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAnnualRate(String annualRate) {
		this.annualRate = annualRate;
	}

	public void setBorrowWay(String borrowWay) {
		this.borrowWay = borrowWay;
	}

	public void setDeadLine(String deadLine) {
		this.deadLine = deadLine;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setExcitationType(String excitationType) {
		this.excitationType = excitationType;
	}

	public void setIsDayThe(String isDayThe) {
		this.isDayThe = isDayThe;
	}

	public void setMaxTenderedSum(String maxTenderedSum) {
		this.maxTenderedSum = maxTenderedSum;
	}

	public void setMinTenderedSum(String minTenderedSum) {
		this.minTenderedSum = minTenderedSum;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public void setRaiseTerm(String raiseTerm) {
		this.raiseTerm = raiseTerm;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public void setSumRate(String sumRate) {
		this.sumRate = sumRate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
