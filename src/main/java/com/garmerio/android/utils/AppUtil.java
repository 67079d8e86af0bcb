/*
 * Stateless Android helpers for finding an activity's content root, hiding the keyboard, copying
 * text, hashing a string to lowercase hex MD5 and checking whether any network is connected. Each
 * method takes the Context or Activity it needs and keeps nothing between calls.
 */
package com.garmerio.android.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtil {
	/**
	 * 获取当前页面的根view
	 */
	public static View getRootView(Activity ctx){
        // android.R.id.content is the frame that holds the layout given to setContentView, so its
        // first child is that layout's root.
        return ((ViewGroup)ctx.findViewById(android.R.id.content)).getChildAt(0);
    }
	
	
    public static void hideSofeInputMethod(Context context,EditText et){
    	InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    	// The token ties the request to the window holding the EditText; flag 0 passes no extra
    	// options.
    	inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
		
    }

	public static void copyContent(Context context,String content) {
		// Null or empty text leaves the clipboard untouched.
		if(TextUtils.isEmpty(content)){
			return;
		}
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("Label", content);
		clipboard.setPrimaryClip(clip);
	}

	public static String md5(String in) {
		if(TextUtils.isEmpty(in)){
			// Null or empty input gives an empty string, not the hash of empty text.
			return "";
		}
		try {
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			byte[] result = digest.digest(in.getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : result) {
				// 转换为16进制字符串
				String hexString = Integer.toHexString(b & 0xFF);
				// toHexString drops leading zeros, so 0x0A yields "a" and is padded to "0a",
				// keeping the 16-byte digest at 32 characters.
				if(hexString.length() == 1){
					hexString = "0" + hexString;
				}
				sb.append(hexString);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static boolean isNetConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// From Lollipop on, each Network is checked in turn and the first whose state is CONNECTED
		// ends the search.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			//5.0以上的处理
			Network[] networks = cm.getAllNetworks();
			NetworkInfo networkInfo;
			for (Network mNetwork : networks) {
				networkInfo = cm.getNetworkInfo(mNetwork);
				if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
					return true;
				}
			}
		}else{
			//5.0以下
			if (cm != null) {
				// Older releases list every NetworkInfo directly; a null array falls through to
				// false.
				NetworkInfo[] infos = cm.getAllNetworkInfo();
				if (infos != null) {
					for (NetworkInfo ni : infos) {
						if (ni.isConnected()) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	

}
