/*
 * PageUtil calls this to request a page, flagging refresh versus load more.
 */
package com.garmerio.android.utils.pageutil;

public interface OnPageUtilListener {
    public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int page);
}
