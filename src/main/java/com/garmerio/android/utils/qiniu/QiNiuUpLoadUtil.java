/*
 * Uploads files to Qiniu storage and builds URLs for uploaded keys. At construction each instance
 * sets up an UploadManager, then loads a cached upload token from shared preferences or fetches
 * one from the server into qiNiuToken, which getToken reads. upLoadFile checks connectivity,
 * uploads the file and reports progress, success or failure to the listener with the caller's tag.
 * A 401 reply refreshes the token for later uploads.
 */
package com.garmerio.android.utils.qiniu;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.tools.SPUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.garmerio.android.base.MyApplication;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.entity.other.Entity_QiNiuToken;
import com.garmerio.android.utils.AppUtil;
import com.garmerio.android.utils.L;
import com.garmerio.android.utils.gson.GsonUtil;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.dynamic.Request_webuptoken;
import com.garmerio.android.utils.net.response.OnNetResponseListener;

import java.io.File;

import org.json.JSONObject;

public class QiNiuUpLoadUtil {
    private final static String Lim="imageslim";
    private final static String Interlace="interlace/1";
    public final static int TokenInvalid = 401;
    /**
     * Reported to the listener when there is no network, before any upload starts.
     */
    public final static int NetError = -100;
    private final static String token = "";
    private final static String key = "";
    public  final static String BaseUrl = "http://files.example/";


    protected UpLoadFileListener upLoadFileListener;

    protected UploadManager uploadManager;
    private Context context;
    protected Entity_QiNiuToken qiNiuToken;


    public QiNiuUpLoadUtil setUpLoadFileListener(UpLoadFileListener upLoadFileListener) {
        this.upLoadFileListener = upLoadFileListener;
        return this;
    }




    public QiNiuUpLoadUtil(Context context) {
        this.context = context;
        // The token load may start a network request that finishes later, so getToken can return
        // an empty string just after construction.
        setDefaultSetting();
        initQiNiuToken();
    }


    /**
     * Creates a new instance on every call, each with its own token lookup.
     */
    public static QiNiuUpLoadUtil getInstance(Context context) {
        return new QiNiuUpLoadUtil(context);
    }

    public void setDefaultSetting() {
        // The system property "garmerio.server" sends uploads to that server (the stand-in server on this machine).
        String host = System.getProperty("garmerio.server");
        uploadManager = host == null ? new UploadManager() : new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{host.replaceFirst("^https?://", "")})).build());
    }

    public void setManagerSetting(Configuration configuration) {
        if (configuration != null) {
            uploadManager = new UploadManager(configuration);
        }
    }

    public void upLoadFile(File file, String key, String token,final Object tag) {
        // With no network, the user sees a toast and the listener gets NetError (-100)
        // immediately.
        if (!AppUtil.isNetConnected(MyApplication.instance)) {
            ToastUtils.show("网络异常");
            if (this.upLoadFileListener != null) {
                this.upLoadFileListener.onUpLoadFail(NetError,key,tag);
            }
            return;
        }
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo responseInfo, JSONObject jsonObject) {
                //jsonObject包含hash、key等信息，具体字段取决于上传策略的设置
                if (responseInfo.isOK()) {
                    if (upLoadFileListener != null) {
                        // The reported URL is BaseUrl plus the key, the same value getPath
                        // returns.
                        upLoadFileListener.onUpLoadSucess(key,BaseUrl+key,tag);
                    }
                    L.d("qiniu", "Upload Success");

                } else {
                    if (responseInfo != null && responseInfo.statusCode == TokenInvalid) {//Token过期
                        // Refreshes the stored token in the background. This upload is still
                        // reported as failed below.
                        getQiNiuToken();

                    }
                    if (upLoadFileListener != null) {
                        // A missing response info is reported as -1; otherwise the HTTP status is
                        // passed through.
                        upLoadFileListener.onUpLoadFail(responseInfo == null ? -1 : responseInfo.statusCode,key,tag);
                    }
                    L.d("qiniu", "Upload Fail");
                }
                L.d("qiniu", key + ",\r\n " + responseInfo + ",\r\n " + jsonObject);
            }
        }, new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        // Forwards the library's percent value together with the key and the
                        // caller's tag.
                        if (upLoadFileListener != null) {
                            upLoadFileListener.onUpLoading(key, percent,tag);
                        }

                    }
                }, null));

    }

    public void upLoadFile(String filePath, String key, String token,final Object tag) {
        upLoadFile(new File(filePath), key, token,tag);
    }


    public static String getPath(String key)
    {
        return BaseUrl+key;
    }

    public static String getPathByLim(String key)
    {
        return BaseUrl+key+"?"+Lim;
    }


    public static String getPathByInterlace(String key)
    {
        return BaseUrl+key+"?"+Interlace;
    }


    private void getQiNiuToken() {
        Request_webuptoken request = new Request_webuptoken();
        OkGoUtil.getInstance().sendRequest(Entity_QiNiuToken.class, request, new OnNetResponseListener<Entity_QiNiuToken>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_QiNiuToken body) {
                // Keeps a token only when the first flag is set and the body is non-null. The
                // token is stamped with the current time so initQiNiuToken can judge its age, then
                // saved as JSON in the QiNiuUpLoadUtil preferences.
                if (isSucess && body != null) {
                    body.setTime(System.currentTimeMillis());
                    qiNiuToken = body;
                    String tokenInfo = GsonUtil.getInstance().objToJson(body);
                    SPUtils.getInstance("QiNiuUpLoadUtil").put("qiNiuToken", tokenInfo);

                }

            }
            @Override
            public void onResponseFail(int code, String msg) {
                ToastUtils.show("获取数据失败");
            }

        });
    }

    private void initQiNiuToken() {
        if (qiNiuToken == null) {
            String tokenInfo = SPUtils.getInstance("QiNiuUpLoadUtil").getString("qiNiuToken");
            if (!TextUtils.isEmpty(tokenInfo)) {
                qiNiuToken = GsonUtil.getInstance().jsonToObj(tokenInfo, Entity_QiNiuToken.class);
                // A cached token that cannot be parsed, or that is older than 15 minutes
                // (1000*60*15 = 900000 ms), triggers a fetch. A token saved 16 minutes ago stays
                // in the field until the new one arrives.
                if (qiNiuToken == null||System.currentTimeMillis()-qiNiuToken.getTime()> 1000*60*15) {
                    getQiNiuToken();
                }
            } else {
                getQiNiuToken();
            }
        }
    }

    public String getToken() {
        // Returns an empty string when no token has been loaded yet.
        return qiNiuToken == null ? "" : qiNiuToken.getUptoken();
    }
}
