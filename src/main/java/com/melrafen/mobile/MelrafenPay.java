/*
 * Starts an in-app payment. The caller builds it with a payment type and an environment flag,
 * attaches an Activity with addActivity, then calls pay. pay shows a modal progress dialog, points
 * the shared HttpUtils endpoint fields at one of two server sets, and hands a PayTask2 to the
 * thread pool. That task and its UI-thread follow-ups call back into generateResponse and
 * startWxPay. mActivity must be set before pay, since the dialog, both tasks and startWxPay all
 * use it.
 */
package com.melrafen.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.melrafen.mobile.json.JSONObject;
import com.melrafen.mobile.threadpool.MelrafenThreadPoolFactory;
import com.melrafen.mobile.util.HttpUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MelrafenPay {

	/**
	 * Set by addActivity and read by the tasks for the package name, for posting to the UI thread
	 * and for the SDK calls.
	 */
	Activity mActivity;
	private boolean isChecked;

	/**
	 * Read by PreOrderResultTask: 1 takes the WeChat Pay path, 2 the UnionPay path, and any other
	 * value, such as 0 from the no-argument constructor, ends without a listener callback.
	 */
	int typeNmu;
	private static final String RESULT_CODE = "result_code";
	private static final String RESULT_MSG = "result_msg";
	private static final String SUCCESS_CODE = "0000";

	public MelrafenPay() {
		super();
	}

	/**
	 * 支付类型1:微信支付;2:云闪付
	 *
	 * @param isChecked true正式,false调试
	 */
	public MelrafenPay(int type,boolean isChecked) {
		super();
		this.typeNmu = type;
		this.isChecked=isChecked;

	}

	/**
	 * 生成json结构的响应字符串
	 * 
	 * @param code
	 * @param msg
	 * @return
	 */
	final String generateResponse(String code, String msg) {
		// For example, generateResponse("1001", msg) yields an object holding result_code "1001"
		// and result_msg msg; the tasks use it to report local failures.
		JSONObject result = new JSONObject();
		result.put(RESULT_CODE, code);
		result.put(RESULT_MSG, msg);
		return result.toJSONString();
	}

	/**
	 * 唤起微信支付
	 * 
	 * @param payInfo
	 */
	final void startWxPay(JSONObject payInfo, String sub_appid) {


		try {
			Class<?> aClass = Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI");
			boolean flag = aClass != null;
			if (flag) {
				// Each PayReq field is copied from the same-named key of the token_id object that
				// the server returned.
				IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);
				api.registerApp(sub_appid);
				PayReq request = new PayReq();
				request.appId = sub_appid;

				request.partnerId = payInfo.getString("partnerId");
				request.prepayId = payInfo.getString("prepayId");
				request.packageValue = payInfo.getString("packageValue");
				request.nonceStr = payInfo.getString("nonceStr");
				request.timeStamp = payInfo.getString("timeStamp");
				request.sign = payInfo.getString("sign");
				api.sendReq(request);
			}

		} catch (ClassNotFoundException e) {
			// No listener callback follows this toast, because PreOrderResultTask returns right
			// after startWxPay.
			Toast.makeText(mActivity, "请导入微信支付包", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}

	}

	/**
	 * 需要添加Activity
	 * 
	 * @param activity
	 * @return
	 */
	public MelrafenPay addActivity(Activity activity) {
		// Returns this so the call can be chained before pay.
		this.mActivity = activity;
		return this;
	}

	/**
	 * 生成预下单,并唤起支付
	 * 
	 * @param order
	 * @param listener
	 */
	public void pay(final PreOrder order, final OnMelrafenListener listener) {
		// 弹出一个菊花进度条对话框
		ProgressDialog dialog = ProgressDialog.show(mActivity, null,
				"正在发起支付...", false, false);

		// These are static fields, so the last pay call decides the endpoints for any later
		// HttpUtils request until another pay call changes them.
		if(isChecked) {
			HttpUtils.PACKAGE_URL = "https://api.paygateway.example/mobile/reapalsdk/validatepayapp";
			HttpUtils.REQUEST_URL = "https://api.paygateway.example/qrcode/scan/encryptapp";
			HttpUtils.UP_PAY_ORDER = "https://api.paygateway.example/fast/cloudPay";
		}else{
			//测试地址
			HttpUtils.PACKAGE_URL = "http://10.168.17.51:8080/mobile/reapalsdk/validatepayapp";
			HttpUtils.REQUEST_URL = "http://10.168.17.85:8080/mobile/reapalsdk/validatepayapp";
			HttpUtils.UP_PAY_ORDER = "http://10.168.17.51:8080/fast/cloudPay";
		}
		// The network work runs off the UI thread. The task dismisses the dialog once the package
		// check fails or the pre-order reply reaches the UI thread.
		MelrafenThreadPoolFactory.getInstance().executeRequest(new PayTask2(this, order, dialog, listener));
	}
}
