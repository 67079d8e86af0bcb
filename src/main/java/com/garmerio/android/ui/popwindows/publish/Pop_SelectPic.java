/*
 * Shows a full-screen popup with two choices, picking one photo from the gallery or taking one
 * with the camera, and returns the chosen image as a compressed file. A click on either choice
 * first asks for storage permissions through Acp, adding CAMERA for the camera choice. Once
 * permission is granted, it opens PictureSelector with a square crop and compression, and the
 * popup closes at once. The constructor registers this object with the hosting BaseActivity so
 * results come back to onActivityResult. That method matches the request code, takes the first
 * item's compressed file and hands it to OnPhotoSelectListener if the file exists, or shows a
 * failure toast if it does not.
 */
package com.garmerio.android.ui.popwindows.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.base.BasePopwindow;
import com.garmerio.android.base.OnActivityResultListener;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.utils.AppUtil;
import com.garmerio.android.utils.L;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 选择图片的apicture
 */

public class Pop_SelectPic implements View.OnClickListener, OnActivityResultListener {

    /**
     * The two option rows, looked up from the inflated layout in initView; both route their clicks
     * to onClick.
     */
    protected TextView tv_SelectPic, tv_SelectCamera;

    private View popupView;
    /**
     * Sized MATCH_PARENT both ways, so the popup covers the whole screen and its own root view
     * acts as the dimmed backdrop.
     */
    private BasePopwindow popupWindow;
    //回调
    protected OnPhotoSelectListener onPhotoSelectListener;
    /**
     * The activity is held weakly so an open popup does not keep it alive; get() can return null
     * after the activity is collected, and show() and both pickers use it without a check.
     */
    private WeakReference<BaseActivity> weakReference;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Opaque caller data; nothing in this class reads it.
     */
    protected Object tag;

    //图片回调设置
    public void setOnPhotoSelectListener(OnPhotoSelectListener onPhotoSelectListener) {
        this.onPhotoSelectListener = onPhotoSelectListener;
    }


    /**
     * Request codes passed to forResult and compared in onActivityResult; a setter call between
     * launching a picker and getting its result would make the result go unmatched.
     */
    protected int SelectPicFromPhotoCode = 188;
    protected int SelectPicFromCaremaCode = 909;

    /**
     * The activity given here both anchors the popup and must be the one that forwards
     * onActivityResult, since the listener is registered on it.
     */
    public Pop_SelectPic(BaseActivity context) {
        this.weakReference = new WeakReference<>(context);
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_select_pic, null);
        popupWindow = new BasePopwindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopAnimationSilideButtom);
        // On PopupWindow, a non-null background is what lets outside touches and the back key
        // dismiss a focusable popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        context.setOnActivityResultListeners(this);
        initView();
    }


    private void initView() {
        // The root view also listens, so a tap on the backdrop falls through the switch and only
        // dismisses.
        popupView.setOnClickListener(this);
        tv_SelectPic = popupView.findViewById(R.id.tv_SelectPic);
        tv_SelectCamera = popupView.findViewById(R.id.tv_SelectCamera);

        tv_SelectPic.setOnClickListener(this);
        tv_SelectCamera.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_SelectCamera:
                checkPicPermissFromCamera();
                break;
            case R.id.tv_SelectPic:
                checkPicPermiss();
                break;
        }
        // Runs for every click, including the backdrop; the permission request is asynchronous, so
        // the picker opens after the popup has already closed.
        dismiss();
    }


    public boolean isShow() {
        return popupWindow.isShowing();
    }

    /**
     * Does nothing if already showing; otherwise centres the popup over the activity's root view.
     */
    public void show() {
        if (!isShow()) {
            Context context = weakReference.get();
            popupWindow.showAtLocation(AppUtil.getRootView((Activity) context), Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        if (isShow()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Toggles visibility: a closed popup is shown, an open one is dismissed.
     */
    public void showAndMiss() {
        if (!isShow()) {
            show();
        } else {
            dismiss();
        }
    }

    /**
     * Sets both the minimum and the maximum count for the gallery picker; the camera picker uses
     * it only as the maximum.
     */
    private int maxPic = 1;


    public int getMaxPic() {
        return maxPic;
    }

    public void setMaxPic(int maxPic) {
        this.maxPic = maxPic;
    }

    /**
     * 选择本地图片
     */
    private void selectPicFromPhoto() {
        // Opens the image gallery in single-selection mode with no camera tile. The chosen image
        // is cropped to a 1:1 ratio (freestyle drag allowed) and compressed into the directory
        // from getPath. Files under 100 are not compressed. The result arrives under
        // SelectPicFromPhotoCode.
        PictureSelector.create(weakReference.get())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxPic)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(maxPic)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(false)
                .cameraFileName(".png")
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)//1/1       3/4       16/9
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)  //电影  自由拖动.setCropWidth  setCropHeight
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .compressSavePath(getPath())
                .isDragFrame(true)
                .forResult(SelectPicFromPhotoCode);
    }

    private void checkPicPermiss() {
        // On grant, opens the gallery; on denial, shows a toast listing the denied permissions.
        Acp.getInstance(weakReference.get()).request(
                new AcpOptions.Builder().setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        selectPicFromPhoto();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        Toa("" + permissions.toString() + "权限拒绝");
                    }
                });
    }

    private void checkPicPermissFromCamera() {
        // Same as checkPicPermiss, but CAMERA is requested too and a grant opens the camera.
        Acp.getInstance(weakReference.get()).request(
                new AcpOptions.Builder().setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        selectFromCamera();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        Toa("" + permissions.toString() + "权限拒绝");
                    }
                });
    }

    /**
     * 从照相机选择
     */
    private void selectFromCamera() {
        // Captures with the camera, then crops to 1:1 and compresses. No compressSavePath is set
        // here, so the compressed file goes wherever PictureSelector puts it by default; the
        // result arrives under SelectPicFromCaremaCode.
        PictureSelector.create(weakReference.get())
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(maxPic)
                .minSelectNum(1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .cameraFileName(".png")
                .loadImageEngine(GlideEngine.createGlideEngine())
                .hideBottomControls(true)
                .withAspectRatio(1, 1)//1/1        3/4 .withAspectRatio(3, 4)16/9 .withAspectRatio(16, 9)
                .freeStyleCropEnabled(true)  //电影  自由拖动.setCropWidth  setCropHeight
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .previewEggs(false)
                .minimumCompressSize(100)
                .forResult(SelectPicFromCaremaCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored without a toast; each branch reads only the first
        // returned item.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SelectPicFromPhotoCode) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    // The null check stops a null path from reaching the File constructor; the
                    // exists() check below then chooses between the callback and the failure
                    // toast.
                    File file = new File(media.getCompressPath() == null ? "" : media.getCompressPath());
                    L.i("file图片-----》", file.exists() + "");
                    if (file.exists()) {
                        if (onPhotoSelectListener != null) {
                            onPhotoSelectListener.onSelectFile(true, true, file);
                        }
                    } else {
                        Toa("获取图片失败");
                    }
                }
            } else if (requestCode == SelectPicFromCaremaCode) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    File file = new File(media.getCompressPath() == null ? "" : media.getCompressPath());
                    L.i("file视频-----》", file.exists() + "");
                    if (file.exists()) {
                        if (onPhotoSelectListener != null) {
                            onPhotoSelectListener.onSelectFile(false, true, file);
                        }
                    } else {
                        Toa("获取视频失败");
                    }
                }
            }
        }
    }

    /**
     * 输出路径
     *
     * @return
     */
    private String getPath() {
        // Builds a fixed directory under external storage. The result of mkdirs is not acted on,
        // so the same path string is returned whether or not the directory could be created.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    protected void Toa(String text) {
        ToastUtils.show(text);
    }

    /**
     * Change a request code used to match results; call these before showing the popup.
     */
    public void setSelectPicFromPhotoCode(int selectPicFromPhotoCode) {
        SelectPicFromPhotoCode = selectPicFromPhotoCode;
    }

    public void setSelectPicFromCaremaCode(int selectPicFromCaremaCode) {
        SelectPicFromCaremaCode = selectPicFromCaremaCode;
    }

    /**
     * Receives the single compressed image file; in this class the callback only fires when that
     * file exists.
     */
    public interface OnPhotoSelectListener {
        /**
         * 结果回调
         *
         * @param isPic        true选择图片 false选择视频
         * @param isCompress   标识是否压缩成功  true压缩成功
         * @param compressFile 压缩后的文件
         */
        void onSelectFile(boolean isPic, boolean isCompress, File compressFile);
    }
}
