/*
 * Collects the merchant ID, body, amount, order number and notify URL into a PreOrder when
 * clicked. A background thread then fetches a token through HttpUtils.getToken and parses the JSON
 * reply. On result_code "0000" it returns to the UI thread, attaches the token and starts
 * MelrafenPay. selectPayType chooses both the codes written into the order and the type passed to
 * MelrafenPay. Results come back either as a toast from the pay listener or through
 * onActivityResult, which turns pay_result into a dialog message.
 */
package cn.midelor.wftpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.midelor.wftpay.token.HttpUtils;

import com.melrafen.mobile.OnMelrafenListener;
import com.melrafen.mobile.PreOrder;
import com.melrafen.mobile.MelrafenPay;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *主页
 *
 */
public class PayMainActivity extends Activity implements View.OnClickListener {

    /**
     * This payType code is sent for WeChat, chosen when selectPayType is 1; it is not the same
     * value as selectPayType.
     */
    private static final String PAY_WX = "0";

    /**
     * 云闪付支付标识
     */
    private static final String YSF_PAY_WX = "2";

    /**
     * 商户ID
     */
    private EditText mchId;

    /**
     * 商品详情
     */
    private EditText body;

    /**
     *服务器通知回调地址
     */
    private EditText notifyUrl;
    /**
     * 标价金额
     */
    private EditText money;

    /**
     * 商户自己的订单号
     */
    private EditText orderNo;

    /**
     * 支付类型：1 微信，2 云闪付
     */
    private int selectPayType = 1;

    /**
     * Passed unchanged as the second constructor argument of MelrafenPay in startPay.
     */
    private boolean isChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Seeds the order number from the clock. A single S prints milliseconds without padding,
        // so 7 ms adds one digit and 123 ms adds three, and the length varies.
        orderNo.setText(new SimpleDateFormat("yyyyMMddHHmmssS", Locale.CHINA).format(new Date()));
    }

    /**
     * 开始支付
     */
    @Override
    public  void onClick(View view) {
        // Declared final so the nested Runnables can capture it and later attach the token to this
        // same order.
        final PreOrder preOrder = new PreOrder();
        preOrder.setMerchant_id(mchId.getText().toString().trim());
        preOrder.setBody(body.getText().toString().trim());
        preOrder.setTotal_fee(money.getText().toString().trim());
        preOrder.setOut_trade_no(orderNo.getText().toString().trim());
        preOrder.setSeller_email("demo@example.com");
        // Transaction time is taken at click time, to the second, independently of the order
        // number.
        preOrder.setTranstime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        preOrder.setNotify_url(notifyUrl.getText().toString().trim());
        // Only types 1 and 2 set sub_appid and payType; any other value leaves both unset.
        if (selectPayType == 1) {
            preOrder.setSub_appid (Constants.APP_ID);
            preOrder.setPayType (PAY_WX);
        } else if (selectPayType == 2) {
            preOrder.setSub_appid(Constants.YSF_APP_ID);
            preOrder.setPayType(YSF_PAY_WX);
        }
        preOrder.setClientType("0");

        // Shown before the thread starts; each outcome branch below dismisses it on the UI thread.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("获取token");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        // getToken runs off the UI thread, so every later UI change is posted back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = HttpUtils.getToken(preOrder);
                // TextUtils.isEmpty treats null and "" alike, so both give the failure toast and
                // stop the thread here.
                if (TextUtils.isEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(PayMainActivity.this, "服务器请求失败", Toast.LENGTH_LONG).show();
                        }
                    });
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when result_code or token is absent, which
                    // lands in the catch below.
                    if ("0000".equals(jsonObject.getString("result_code"))) {
                        final String token = jsonObject.getString("token");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                // The token is set before startPay, so the order handed to
                                // MelrafenPay carries it.
                                preOrder.setToken(token);
                                startPay(preOrder);
                            }
                        });
                    } else {
                        // Non-success codes only dismiss the dialog and print to stdout; the user
                        // sees no message.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                System.out.println("错误");
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            System.out.println("错误");
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * Builds MelrafenPay with type 1 or 2 to match selectPayType, binds this activity, and toasts
     * whatever result string the listener receives.
     */
    private void startPay(PreOrder preOrder) {

        MelrafenPay pay = null;
        if (selectPayType == 1) {
            Log.e("打印支付类型", "微信");
            pay = new MelrafenPay(1, isChecked);
        } else if (selectPayType == 2) {
            Log.e("打印支付类型", "云闪付");
            pay = new MelrafenPay(2, isChecked);
        }
        pay.addActivity(this).pay(preOrder, new OnMelrafenListener() {
            @Override
            public void onResponse(String result) {
                Toast.makeText(PayMainActivity.this, result, Toast.LENGTH_LONG).show();
            }

        });
    }


    /**
     * 回调结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no result intent, no dialog is shown.
        if (data == null) {
            return;
        }

        String result = data.getExtras().getString("pay_result");
        // Matches pay_result case-insensitively: "SUCCESS" gives the success text, while null or
        // an unknown value gives an empty message and the dialog still appears.
        String err = "success".equalsIgnoreCase(result) ? "支付成功！" : ("fail".equalsIgnoreCase(result) ? "支付失败！"
                : ("cancel".equalsIgnoreCase(result) ? "用户取消了支付" : ""));

        // Only a success result that carries result_data is parsed; its data and sign fields go to
        // verify with mode "00". JSON errors are printed, and the dialog is shown either way.
        if ("success".equalsIgnoreCase(result)) {
            if (data.hasExtra("result_data")) {
                String result_data = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result_data);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    verify(dataOrg, sign, "00");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果通知");
        builder.setMessage(err);
        builder.setInverseBackgroundForced(true);
        // The single button only closes the dialog.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 验签未实现，始终返回 true
     */
    private boolean verify(String dataOrg, String sign64, String mode) {
        return true;
    }

}
