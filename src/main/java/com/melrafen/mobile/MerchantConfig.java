package com.melrafen.mobile;

/**
 * 商户参数配置
 * 
 */
public class MerchantConfig {

	/**
	 * 商户号
	 */
  public static String merchantId = "";
}
