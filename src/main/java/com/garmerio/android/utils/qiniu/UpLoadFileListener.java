/*
 * Upload callbacks: progress, success with the file URL, or an error code, plus the caller's tag.
 */
package com.garmerio.android.utils.qiniu;

public interface UpLoadFileListener {
        void onUpLoading(String key,double precent,Object tag);
        void onUpLoadSucess(String key, String infoUrl,Object tag);
        void onUpLoadFail(int errCode,String key,Object tag);

}
