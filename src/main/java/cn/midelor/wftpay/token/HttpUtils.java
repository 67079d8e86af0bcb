/*
 * Builds a payment-token request from a PreOrder, then signs, encrypts, posts and decrypts it.
 * getToken maps order fields to request parameters and passes them with TOKEN_URL to execute.
 * execute signs the parameters, adds the signature fields, serializes them to JSON and encrypts
 * the result. It then posts the encrypted fields with merchant_id and decrypts the reply's data
 * using its encryptkey. Any exception on this path makes the result null.
 */
package cn.midelor.wftpay.token;

import cn.midelor.wftpay.Constants;
import cn.midelor.wftpay.token.security.SecurityUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.melrafen.mobile.PreOrder;
import com.melrafen.mobile.util.RandomUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class HttpUtils {

    /**
     * Public and non-final, and getToken reads it on every call, so reassigning it (for example to
     * TOKEN_URL_TEST) redirects later requests.
     */
    public static String TOKEN_URL = "http://api.melrafen.com/token/create";

    private HttpUtils() {

    }

    /**
     * 正式环境
     */
    public static final String TOKEN_URL_PRD = "http://api.melrafen.com/token/create";

    /**
     * 测试环境
     */
    public static final String TOKEN_URL_TEST = "http://10.168.17.51:8080/token/create";

    public static String getToken(PreOrder preOrder) {
        Map<String, String> params = new HashMap<>();
        params.put("merchant_id", preOrder.getMerchant_id());
        // The order_no sent is out_trade_no followed by RandomUtils.getRandom(2), not the bare
        // trade number.
        params.put("order_no", preOrder.getOut_trade_no() + RandomUtils.getRandom(2));
        params.put("transtime", preOrder.getTranstime());
        params.put("total_fee", preOrder.getTotal_fee());
        params.put("terminal_type", "mobile_android");
        params.put("terminal_info", "7uuxsd12_IM12hwxAPP");
        params.put("member_ip", NetworkUtils.getIPAddress(true));
        params.put("seller_email", preOrder.getSeller_email());
        params.put("notify_url", preOrder.getNotify_url());
        params.put("client_type", preOrder.getClientType());

        // title and body both come from getBody.
        params.put("title", preOrder.getBody());
        params.put("body", preOrder.getBody());
        params.put("app_id", preOrder.getSub_appid());
        params.put("pay_type", preOrder.getPayType());

        return execute(params, TOKEN_URL);
    }

    private static String execute(Map<String, String> params, String url) {
        System.out.println("业务参数：" + params.toString());
        // The signature is computed before sign_type and sign are added, so it covers only the
        // business parameters.
        String sign = SecurityUtils.sign(params, "YOUR_PKCS12_PRIVATE_KEY", "YOUR_KEY_PASSWORD");
        System.out.println("签名sing字符串：" + sign);
        params.put("sign_type", "RSA");
        params.put("sign", sign);
        String json_str = new JSONObject(params).toString();
        System.out.println("加密前的json串：" + json_str);
        String result = null;
        try {
            Map<String, String> map = SecurityUtils.encryptData(json_str);
            // merchant_id is added after encryption, so it travels beside the encrypted fields
            // rather than inside them.
            map.put("merchant_id", Constants.MERCHANT_ID);
            System.out.println("上送服务器数据：" + map.toString());
            System.out.println("服务器资源路径：" + url);
            String strResult = WebUtils.doPost(url, map, 20000, 20000);
            System.out.println("返回密文：" + strResult);
            JSONObject json = new JSONObject(strResult);
            // getString throws if encryptkey or data is absent; the catch then leaves result null.
            String encryptkey = json.getString("encryptkey");
            result = SecurityUtils.decryptData(json.getString("data"), encryptkey, "YOUR_PKCS12_PRIVATE_KEY", "YOUR_KEY_PASSWORD");
            System.out.println("返回明文：" + result);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("加解密或者请求服务器异常：" + e.getLocalizedMessage());
        }
        // null on any failure, so callers must check before use.
        return result;
    }

}
