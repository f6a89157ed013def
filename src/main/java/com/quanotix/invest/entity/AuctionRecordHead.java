/*
 * Holds summary values for an auction record (the publish time, the top price and two day counts)
 * as unvalidated strings, read and set through plain accessors.
 */
package com.quanotix.invest.entity;

public class AuctionRecordHead {

	private String publishTime;
	private String auctionHighPrice;
	/**
	 * remainDays and auctionDays are stored separately and never derived from publishTime, so
	 * callers supply each count themselves.
	 */
	private String remainDays;
	private String auctionDays;
	public String getAuctionDays() {
		return auctionDays;
	}
	public String getAuctionHighPrice() {
		return auctionHighPrice;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public String getRemainDays() {
		return remainDays;
	}
	public void setAuctionDays(String auctionDays) {
		this.auctionDays = auctionDays;
	}
	public void setAuctionHighPrice(String auctionHighPrice) {
		this.auctionHighPrice = auctionHighPrice;
	}
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	public void setRemainDays(String remainDays) {
		this.remainDays = remainDays;
	}
	

	
	
}
