/*
 * Mutable bean of string fields describing one pre-order. PayTask2 reads merchant_id and sub_appid
 * from it and passes the whole object to HttpUtils.preOrder. Every field starts null and nothing
 * is validated here, so values such as total_fee travel as text exactly as they were set.
 */
package com.melrafen.mobile;

/**
 * 预下单对象
 */

public class PreOrder {
	private String body;
	/**
	 * Copied into MerchantConfig.merchantId by PayTask2 at the start of each payment.
	 */
	private String merchant_id;
	private String out_trade_no;
	private String token;
	private String clientType;
	private String payType;
	private String seller_email;
	/**
	 * Used as the app id that is registered and sent with the WeChat Pay request on the type 1
	 * path.
	 */
	private String sub_appid;
	private String total_fee;
	private String transtime;
	private String notify_url;

	public String getBody() {
		return body;
	}
	public String getClientType() {
		return clientType;
	}
	public String getMerchant_id() {
		return merchant_id;
	}
	public String getNotify_url() {
		return notify_url;
	}
	public String getOut_trade_no() {
		return out_trade_no;
	}
	public String getPayType() {
		return payType;
	}
	public String getSeller_email() {
		return seller_email;
	}
	public String getSub_appid() {
		return sub_appid;
	}
	public String getToken() {
		return token;
	}
	public String getTotal_fee() {
		return total_fee;
	}
	public String getTranstime() {
		return transtime;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public void setClientType(String clientType) {
		this.clientType = clientType;
	}
	public void setMerchant_id(String merchant_id) {
		this.merchant_id = merchant_id;
	}
	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}
	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setSeller_email(String seller_email) {
		this.seller_email = seller_email;
	}
	public void setSub_appid(String sub_appid) {
		this.sub_appid = sub_appid;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}
	public void setTranstime(String transtime) {
		this.transtime = transtime;
	}
}
