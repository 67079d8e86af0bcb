// The pay SDK's client for the pay gateway. MelrafenPay.pay sets the three URLs (production or test) before
// PayTask2 calls checkPackage and preOrder. Requests go out as the SDK's digital envelope
// (SecurityUtils.encryptData: AES-encrypted JSON "data" + RSA-encrypted "encryptkey") plus merchant_id, as a form
// POST; the gateway's JSON reply is returned as it is (PayTask2/PreOrderResultTask read result_code, token_id,
// wxjsapi_str). Any failure gives null, which the callers report as a failed check / failed pre-order. Nothing
// here reports a payment as done: the result of a payment only ever comes from the payment app.
package com.melrafen.mobile.util;

import com.melrafen.mobile.MerchantConfig;
import com.melrafen.mobile.PreOrder;
import com.melrafen.mobile.json.JSON;
import com.melrafen.mobile.security.SecurityUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpUtils {

    /** 包名校验地址 */
    public static String PACKAGE_URL;
    /** 微信预下单地址 */
    public static String REQUEST_URL;
    /** 云闪付预下单地址 */
    public static String UP_PAY_ORDER;

    private static final int TIMEOUT = 20000;
    private static final String CHARSET = "UTF-8";

    /**
     * 包名校验: asks the gateway whether this app (package name) may pay for the merchant.
     */
    public static String checkPackage(String packageName) {
        Map<String, String> params = new HashMap<>();
        params.put("merchant_id", MerchantConfig.merchantId);
        params.put("package_name", packageName);
        params.put("terminal_type", "mobile_android");
        return execute(params, PACKAGE_URL);
    }

    /**
     * 预下单: payType 1 = WeChat Pay (REQUEST_URL), 2 = UnionPay (UP_PAY_ORDER).
     */
    public static String preOrder(PreOrder order, int payType, String packageName) {
        Map<String, String> params = new HashMap<>();
        params.put("merchant_id", order.getMerchant_id());
        params.put("token", order.getToken());
        params.put("order_no", order.getOut_trade_no());
        params.put("transtime", order.getTranstime());
        params.put("total_fee", order.getTotal_fee());
        params.put("title", order.getBody());
        params.put("body", order.getBody());
        params.put("seller_email", order.getSeller_email());
        params.put("notify_url", order.getNotify_url());
        params.put("client_type", order.getClientType());
        params.put("app_id", order.getSub_appid());
        params.put("pay_type", order.getPayType() != null ? order.getPayType() : String.valueOf(payType));
        params.put("package_name", packageName);
        params.put("terminal_type", "mobile_android");
        return execute(params, payType == 2 ? UP_PAY_ORDER : REQUEST_URL);
    }

    private static String execute(Map<String, String> params, String url) {
        if (url == null) {
            return null;
        }
        // The system property "garmerio.paygateway" points the gateway's addresses at another host (the stand-in
        // gateway on this machine); without it they stay as MelrafenPay.pay set them.
        String gateway = System.getProperty("garmerio.paygateway");
        if (gateway != null) {
            url = url.replaceFirst("^https?://[^/]+", gateway);
        }
        // null values are dropped by the JSON writer
        String json = JSON.toJSONString(params);
        try {
            Map<String, String> envelope = SecurityUtils.encryptData(json);
            envelope.put("merchant_id", params.get("merchant_id") != null ? params.get("merchant_id") : MerchantConfig.merchantId);
            return doPost(url, envelope, TIMEOUT, TIMEOUT);
        } catch (Exception e) {
            LogUtils.e("请求异常：" + e);
            return null;
        }
    }

    /**
     * POSTs the parameters form-encoded (UTF-8) and returns the reply body; a non-2xx status throws.
     */
    public static String doPost(String url, Map<String, String> params, int connectTimeout, int readTimeout) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
                        .append(URLEncoder.encode(entry.getValue(), CHARSET));
            }
        }
        byte[] body = query.toString().getBytes(CHARSET);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + CHARSET);
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " " + conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                return new String(buffer.toByteArray(), CHARSET);
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
