/*
 * Posted to the UI thread when package validation fails; it closes the progress dialog and reports
 * code 1001 to the listener.
 */
package com.melrafen.mobile;

class PackageCheckFailedTask implements Runnable {

  final PayTask2 payTask;

  PackageCheckFailedTask(PayTask2 payTask) {
    this.payTask = payTask;
  }

  @Override
  public void run() {
    payTask.dialog.dismiss();
    payTask.listener.onResponse(payTask.melrafenPay.generateResponse("1001", "包名校验失败"));
  }
}
