/*
 * Holds one bid entry as strings: its own id, the debtId it belongs to, the bidder's username, the
 * price and the time, each with a plain getter and setter.
 */
package com.quanotix.invest.entity;

public class AuctionRecordItem {

	private String debtId;
	private String id;
	/**
	 * The price is text, so sorting bids needs numeric parsing; in string order "900" sorts after
	 * "1000".
	 */
	private String auctionPrice;
	private String auctionTime;
	private String username;
	public String getAuctionPrice() {
		return auctionPrice;
	}
	public String getAuctionTime() {
		return auctionTime;
	}
	public String getDebtId() {
		return debtId;
	}
	public String getId() {
		return id;
	}
	public String getUsername() {
		return username;
	}
	public void setAuctionPrice(String auctionPrice) {
		this.auctionPrice = auctionPrice;
	}
	public void setAuctionTime(String auctionTime) {
		this.auctionTime = auctionTime;
	}
	public void setDebtId(String debtId) {
		this.debtId = debtId;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	
	
}
