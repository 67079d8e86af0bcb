/*
 * Lets the user replace three profile media items: a head image, an authentication photo and an
 * authentication video. A click picks request code 800, 801 or 802, checks storage permissions
 * (plus camera and audio for video), and then opens the picture selector with that code.
 * onActivityResult uploads the chosen file through QiNiuUpLoadUtil and passes the request code as
 * the upload tag. onUpLoadSucess casts the tag back, and editUserInfoReq writes the returned path
 * into the matching field. A successful edit posts EventBus code 102, and code 103 reloads the
 * shown images from stored user info.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.commonsdk.statistics.common.MLog;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.ui.popwindows.publish.GlideEngine;
import com.garmerio.android.ui.popwindows.publish.Pop_SelectPic;
import com.garmerio.android.utils.L;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.mine.Request_editUserInfo;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.qiniu.QiNiuUpLoadUtil;
import com.garmerio.android.utils.qiniu.UpLoadFileListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/****
 *  头像
 */
public class Activity_EditHead extends BaseActivity implements OnToolBarListener, Pop_SelectPic.OnPhotoSelectListener, UpLoadFileListener {


    public static void open(Context context) {
        context.startActivity(new Intent(context, Activity_EditHead.class));
    }

    @BindView(R.id.toolbar)
    MyToolBar myToolBar;

    @BindView(R.id.iv_MyHead)
    RoundedImageView iv_MyHead;

    @BindView(R.id.iv_MyPhoto)
    RoundedImageView iv_MyPhoto;

    @BindView(R.id.iv_MyVideo)
    RoundedImageView iv_MyVideo;

    /**
     * Created in initData. bindEvent registers this activity as its listener, so it must exist
     * before bindEvent runs.
     */
    protected QiNiuUpLoadUtil qiNiuUpLoadUtil;

    /**
     * Enables EventBus for this screen; the handler for code 103 at the end depends on it.
     */
    @Override
    protected boolean openEventBus() {
        return true;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_head;
    }

    @Override
    public void initData() {
        qiNiuUpLoadUtil = new QiNiuUpLoadUtil(this);
        inituserInfo();
    }

    /**
     * Each image is loaded only when its stored URL is non-empty, so an unset item keeps whatever
     * the layout shows. The method runs again on event 103.
     */
    private void inituserInfo() {
        String headPortrait = UserInstance.getInstance().readUserInfo().getHeadPortrait();
        if (!TextUtils.isEmpty(headPortrait)) {
            GlideUtil.setImgByUrl(iv_MyHead, headPortrait);
        }

        String imageAuthentication = UserInstance.getInstance().readUserInfo().getImageAuthentication();
        if (!TextUtils.isEmpty(imageAuthentication)) {
            GlideUtil.setImgByUrl(iv_MyPhoto, imageAuthentication);
        }

        String videoAuthentication = UserInstance.getInstance().readUserInfo().getVideoAuthentication();
        if (!TextUtils.isEmpty(videoAuthentication)) {
            GlideUtil.setImgByUrl(iv_MyVideo, videoAuthentication);
        }
    }


    @Override
    public void bindEvent() {
        super.bindEvent();
        qiNiuUpLoadUtil.setUpLoadFileListener(this);
        myToolBar.setOnToolBarListener(this);
    }


    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean isRight) {

    }

    @OnClick({R.id.tv_ChangeHead, R.id.iv_MyHead, R.id.iv_MyVideo, R.id.tv_ChangePhoto, R.id.tv_ChangeVideo, R.id.iv_MyPhoto})
    public void click(View v) {
        // Head and photo share the image flow but use different codes. The code travels through
        // onActivityResult and the upload tag and decides which field gets edited.
        switch (v.getId()) {
            case R.id.tv_ChangeHead:
            case R.id.iv_MyHead:
                checkPicPermiss(800);
                break;

            case R.id.tv_ChangeVideo:
            case R.id.iv_MyVideo:
                checkVideoPermiss();
                break;

            case R.id.tv_ChangePhoto:
            case R.id.iv_MyPhoto:
                checkPicPermiss(801);
                break;
        }
    }

    /***
     *
     * 拍照或者图册
     */
    private void selectPicFromPhoto(int code) {
        // Picks a single image with the camera allowed, cropped to a fixed 1:1 frame and
        // compressed. onActivityResult reads only the compressed path, so compression has to stay
        // on for a file to be found.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .minSelectNum(1)// 最小选择数量 int
                .isGif(false)// 是否显示gif图片 true or false
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .cameraFileName(".png")//重命名拍照文件名
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)
                .hideBottomControls(true)// 是否显示uCrop工具栏 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .isDragFrame(true)
                .forResult(code);
    }

    /**
     * The code is forwarded to the picker only if both storage permissions are granted. On denial,
     * the denied permission names are shown in a toast.
     */
    private void checkPicPermiss(int code) {
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .build();
        Acp.getInstance(this).request(options, new AcpListener() {
            @Override
            public void onGranted() {
                selectPicFromPhoto(code);
            }

            @Override
            public void onDenied(List<String> permissions) {
                Toa(permissions.toString() + "权限拒绝");
            }
        });
    }

    /**
     * Video recording needs camera and audio permissions in addition to storage.
     */
    private void checkVideoPermiss() {
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .build();
        Acp.getInstance(this).request(options, new AcpListener() {
            @Override
            public void onGranted() {
                selectVideoFromPhoto();
            }

            @Override
            public void onDenied(List<String> permissions) {
                Toa(permissions.toString() + "权限拒绝");
            }
        });
    }

    /**
     * 录制或从图册选择视频
     */
    private void selectVideoFromPhoto() {

        // The result code is fixed at 802 here. Gallery videos between 1 and 60 seconds can be
        // chosen, and recording is capped at 15 seconds.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)// 最大图片选择数量 int
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE \ PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)
                .hideBottomControls(true)// 是否显示uCrop工具栏 true or false
                .freeStyleCropEnabled(true)  // 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .videoMaxSecond(60)
                .videoMinSecond(1)
                .isDragFrame(true)
                .recordVideoSecond(15)//录制视频秒数 int
                .forResult(802);

    }

    /**
     * Returns the same path whether or not mkdirs created the folder.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    public void onSelectFile(boolean isPic, boolean isSucess, File file) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, as are request codes outside 800 to 802. Only
        // the first selected item is used.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 800:
                case 801:
                    List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
                    if (picList != null && picList.size() > 0) {
                        LocalMedia localMedia = picList.get(0);
                        // A null compress path becomes an empty path, which does not exist, so
                        // this case ends in the failure toast.
                        File lubanFile = new File(localMedia.getCompressPath() == null ? "" : localMedia.getCompressPath());
                        L.i("file图片-----》", lubanFile.exists() + "");
                        if (lubanFile.exists()) {
                            // Keeps .gif only for GIF files and names everything else .png. For
                            // example, a compressed photo.jpg uploads under APic_ followed by the
                            // current millis and .png. The request code goes along as the upload
                            // tag.
                            String imagePath = lubanFile.getName().endsWith(".gif") ? ".gif" : ".png";
                            qiNiuUpLoadUtil.upLoadFile(lubanFile, "APic_" + System.currentTimeMillis() + imagePath, qiNiuUpLoadUtil.getToken(), requestCode);
                        } else {
                            Toa("获取图片失败");
                        }
                    }
                    break;

                case 802:
                    List<LocalMedia> videoList = PictureSelector.obtainMultipleResult(data);
                    if (videoList != null && videoList.size() > 0) {
                        LocalMedia localMedia = videoList.get(0);
                        // Uses the Android Q copy path when it is set, otherwise the original
                        // path. The upload key always ends in .mp4.
                        String url = TextUtils.isEmpty(localMedia.getAndroidQToPath()) ? localMedia.getPath() : localMedia.getAndroidQToPath();
                        File videoFile = new File(url);
                        L.i("file视频-----》", videoFile.exists() + "");
                        if (videoFile.exists()) {
                            qiNiuUpLoadUtil.upLoadFile(videoFile, "AVideo_" + System.currentTimeMillis() + ".mp4", qiNiuUpLoadUtil.getToken(), requestCode);
                        } else {
                            Toa("获取视频失败");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sets only the one field chosen by code and leaves the others unset in the request. A code
     * other than 800, 801 or 802 sends the request with no field set.
     */
    private void editUserInfoReq(String path, int code) {
        Request_editUserInfo request_editUserInfo = new Request_editUserInfo();
        switch (code) {
            case 800:
                request_editUserInfo.headPortrait = path;
                break;
            case 801:
                request_editUserInfo.imageAuthentication = path;
                break;
            case 802:
                request_editUserInfo.videoAuthentication = path;
                break;
        }
        OkGoUtil.getInstance().sendRequest(Object.class, request_editUserInfo, new OnNetResponseListener<Object>() {

            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                if (isSucess) {
                    // Code 102 signals a completed profile edit to subscribers; this screen itself
                    // reloads only on code 103.
                    EventBus.getDefault().post(new EventBusCode(102));
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    @Override
    public void onUpLoading(String key, double percent, Object tag) {
        // Shows the loading dialog on every progress callback.
        showLoadingDialog("正在上传中...");
    }

    @Override
    public void onUpLoadSucess(String key, String path, Object flag) {
        hideLoadingDialog();
        MLog.d("aaaaa", "key=" + key + "path=" + path);
        // flag is the request code given to upLoadFile, so the cast recovers 800, 801 or 802.
        editUserInfoReq(path, (int) flag);
    }

    @Override
    public void onUpLoadFail(int statusCode, String key, Object tag) {
        hideLoadingDialog();
        Toa("上传失败");
    }

    @Subscribe
    public void eventBus(EventBusCode eventBusCode) {
        if (eventBusCode != null) {
            // Only code 103 triggers a reload from stored user info.
            if (eventBusCode.getCode() == 103) {
                inituserInfo();
            }
        }
    }
}
