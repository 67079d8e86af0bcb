/*
 * Runs on the UI thread with the pre-order reply. It closes the dialog, then, according to the
 * payment type, starts WeChat Pay from the token_id object or UnionPay from the wxjsapi_str
 * string.
 */
package com.melrafen.mobile;

import android.text.TextUtils;
import android.widget.Toast;

import com.melrafen.mobile.json.JSON;
import com.melrafen.mobile.json.JSONObject;
import com.unionpay.UPPayAssistEx;

class PreOrderResultTask implements Runnable {

  final PayTask2 payTask;
  final String response;
  final String appId;

  PreOrderResultTask(PayTask2 payTask, String response, String appId) {
    this.payTask = payTask;
    this.response = response;
    this.appId = appId;
  }

  @Override
  public void run() {
    // An empty or null reply is reported to the listener as code 1000.
    if (TextUtils.isEmpty(response)) {
      payTask.dialog.dismiss();
      payTask.listener.onResponse(payTask.melrafenPay.generateResponse("1000", "预下单接口调用异常"));
      return;
    }

    payTask.dialog.dismiss();
    JSONObject result = JSON.parseObject(response);

    // When type 1 or type 2 lacks its expected field, control falls through to the end, and the
    // listener receives the whole server reply as the result.
    if (payTask.melrafenPay.typeNmu == 1) {
      JSONObject wxPayInfo = result.getJSONObject("token_id");
      if (wxPayInfo != null) {
        payTask.melrafenPay.startWxPay(wxPayInfo, appId);
        return;
      }
    } else if (payTask.melrafenPay.typeNmu == 2) {
      String upPayInfo = result.getString("wxjsapi_str");
      if (upPayInfo != null) {
        try {

          Class<?> aClass = Class.forName("com.unionpay.UPPayAssistEx");
          boolean flag = aClass != null;
          if (flag) {
            UPPayAssistEx.startPay(payTask.melrafenPay.mActivity, null, null, upPayInfo, "00");
          }

        } catch (ClassNotFoundException e) {
          Toast.makeText(payTask.melrafenPay.mActivity, "请导入云闪付包", Toast.LENGTH_LONG).show();
          e.printStackTrace();
        }

        // Returns whether or not the SDK loaded, so the listener gets no callback on the UnionPay
        // path.
        return;
      }
    } else {
      // 其他支付类型不回调
      return;
    }
    payTask.listener.onResponse(result.toJSONString());
  }
}
