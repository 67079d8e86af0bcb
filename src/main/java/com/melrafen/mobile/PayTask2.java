/*
 * Background half of a payment. It validates the app's package name with the server, then requests
 * a pre-order, and hands each outcome back to the UI thread as a separate Runnable.
 */
package com.melrafen.mobile;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.melrafen.mobile.json.JSON;
import com.melrafen.mobile.util.HttpUtils;
import com.melrafen.mobile.util.LogUtils;

class PayTask2 implements Runnable {

  final MelrafenPay melrafenPay;
  final PreOrder order;
  final ProgressDialog dialog;
  final OnMelrafenListener listener;

  PayTask2(MelrafenPay melrafenPay, PreOrder order, ProgressDialog dialog, OnMelrafenListener listener) {
    this.melrafenPay = melrafenPay;
    this.order = order;
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public void run() {
    // Written to the static MerchantConfig field before the HTTP calls, so it holds the merchant
    // of the most recent order.
    MerchantConfig.merchantId = order.getMerchant_id();

    String packageName = melrafenPay.mActivity.getPackageName();
    LogUtils.e("打印包名" + packageName);
    String packageResult = HttpUtils.checkPackage(packageName);
    LogUtils.i("包名校验返回" + packageResult);
    // An empty reply, or any result_code other than "0000", counts as failure; on that path
    // preOrder is never called.
    if (TextUtils.isEmpty(packageResult)
        || !"0000".equals(JSON.parseObject(packageResult).getString("result_code"))) {
      melrafenPay.mActivity.runOnUiThread(new PackageCheckFailedTask(this));
      return;
    }
    final String sub_appid = order.getSub_appid();
    final String preOrderResponse = HttpUtils.preOrder(order, melrafenPay.typeNmu, packageName);
    // preOrderResponse may be empty; PreOrderResultTask turns that case into code 1000.
    melrafenPay.mActivity.runOnUiThread(new PreOrderResultTask(this, preOrderResponse, sub_appid));
  }
}
