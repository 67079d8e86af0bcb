/*
 * Shows a full-screen popup that offers a multi-image pick or a video pick and passes the raw
 * PictureSelector result list to OnPhotoSelectListener. Each choice first requests permissions
 * through Acp: storage and CAMERA for images, plus RECORD_AUDIO for video. Once granted, it opens
 * PictureSelector, and the popup closes at once. The image picker opens with the entries in the
 * selected list already ticked, so a caller can keep a running selection across opens. Results
 * return through onActivityResult, which the constructor registers with the hosting BaseActivity
 * and which matches CHOOSE_Pic or CHOOSE_Video.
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
import com.garmerio.android.utils.glide.GlideCacheEngine;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片的apicture
 */

public class Pop_SelectPicVideo implements View.OnClickListener, OnActivityResultListener {

    /**
     * The two option rows from the inflated layout; both route their clicks to onClick.
     */
    protected TextView tv_SelectPic, tv_SelectVideo;

    private View popupView;
    private BasePopwindow popupWindow;
    //回调
    protected OnPhotoSelectListener onPhotoSelectListener;
    /**
     * Weak link to the host activity, so the popup does not keep it alive; get() may return null
     * once it is collected.
     */
    private WeakReference<BaseActivity> weakReference;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    protected Object tag;

    //图片回调设置
    public void setOnPhotoSelectListener(OnPhotoSelectListener onPhotoSelectListener) {
        this.onPhotoSelectListener = onPhotoSelectListener;
    }


    /**
     * Besides inflating and configuring the popup, this registers the object for activity results,
     * so the given activity must be the one that forwards them.
     */
    public Pop_SelectPicVideo(BaseActivity context) {
        this.weakReference = new WeakReference<>(context);
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_select_picvideo, null);
        popupWindow = new BasePopwindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopAnimationSilideButtom);
        // A non-null background lets a focusable PopupWindow be dismissed by outside touches and
        // the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        context.setOnActivityResultListeners(this);
        initView();
    }


    private void initView() {
        // Clicks on the full-screen root hit onClick with an id matching neither case, so they
        // only dismiss.
        popupView.setOnClickListener(this);
        tv_SelectPic = popupView.findViewById(R.id.tv_SelectPic);
        tv_SelectVideo = popupView.findViewById(R.id.tv_SelectVideo);
        tv_SelectPic.setOnClickListener(this);
        tv_SelectVideo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_SelectPic:
                checkPicPermiss();
                break;
            case R.id.tv_SelectVideo:
                checkVideoPermiss();
                break;
        }
        // Runs after every click; the permission result arrives asynchronously, after the popup is
        // gone.
        dismiss();
    }


    public boolean isShow() {
        return popupWindow.isShowing();
    }

    /**
     * Only shows when not already visible, centred over the activity's root view.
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
     * Toggle: shows if hidden, otherwise dismisses.
     */
    public void showAndMiss() {
        if (!isShow()) {
            show();
        } else {
            dismiss();
        }
    }

    /**
     * Upper bound for image picks and both bounds for video picks; defaults to 9.
     */
    private int maxPic = 9;
    /**
     * The same list object lives for the whole popup. onActivityResult does not update it, so a
     * caller must pass results back through setSelected to keep them preselected on the next open.
     */
    private List<LocalMedia> selected = new ArrayList<>();

    public int getMaxPic() {
        return maxPic;
    }

    public void setMaxPic(int maxPic) {
        this.maxPic = maxPic;
    }

    public List<LocalMedia> getSelected() {
        // Returns the internal list itself, so changes made by the caller change what the picker
        // preselects.
        return selected;
    }

    public void setSelected(List<LocalMedia> selected) {
        // Copies rather than keeps the caller's list; passing null makes addAll throw.
        this.selected.clear();
        this.selected.addAll(selected);
    }

    /**
     * 选择图片
     */
    private void selectPicFromPhoto() {
        // Multi-select (mode 2) from 1 up to maxPic images, with a camera tile in the grid. There
        // is no cropping; images are compressed, except files under 100. The picker opens with the
        // entries in selected already ticked. The result arrives under CHOOSE_Pic.
        PictureSelector.create(weakReference.get())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxPic)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
                .cameraFileName(".png")
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)  //电影  自由拖动.setCropWidth  setCropHeight
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .isDragFrame(true)
                .selectionMedia(selected)
                .forResult(CHOOSE_Pic);
    }

    /**
     * 选择视频
     */
    private void selectVideoFromPhoto() {
        // Single-select video gallery with min and max both set to maxPic. It accepts clips of 1
        // to 60 seconds and records up to 15 seconds from its camera tile. The result arrives
        // under CHOOSE_Video.
        PictureSelector.create(weakReference.get())
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(maxPic)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(maxPic)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .isWeChatStyle(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)//1/1        3/4 .withAspectRatio(3, 4)16/9 .withAspectRatio(16, 9)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)  //电影  自由拖动.setCropWidth  setCropHeight
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .videoMaxSecond(60)//60秒
                .videoMinSecond(1)//1秒
                .isDragFrame(true)
                .recordVideoSecond(15)
                .forResult(CHOOSE_Video);
    }

    /**
     * Public, so a host can open the image flow without showing the popup. CAMERA is requested
     * because the image grid includes a camera tile.
     */
    public void checkPicPermiss() {
        Acp.getInstance(weakReference.get()).request(
                new AcpOptions.Builder().setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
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

    private void checkVideoPermiss() {
        // Adds RECORD_AUDIO to the image set because the video picker can record.
        Acp.getInstance(weakReference.get()).request(
                new AcpOptions.Builder().setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        selectVideoFromPhoto();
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
        PictureSelector.create(weakReference.get())
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .cameraFileName(".png")
                .loadImageEngine(GlideEngine.createGlideEngine())
                .hideBottomControls(true)
                .withAspectRatio(1, 1)//1/1       3/4       16/9
                .freeStyleCropEnabled(true)  //电影  自由拖动.setCropWidth  setCropHeight
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .previewEggs(false)
                .minimumCompressSize(100)
                .forResult(188);
    }

    /**
     * Public so a host activity can recognise which result belongs to this popup.
     */
    public final static int CHOOSE_Pic = 288;
    public final static int CHOOSE_Video = 289;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are ignored; an empty or null list produces neither a callback nor a
        // toast.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_Pic) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    if (onPhotoSelectListener != null) {
                        // The whole list is delivered before the file check, so the listener still
                        // gets it even when the failure toast below is shown.
                        onPhotoSelectListener.onSelectFile(true, true, selectList);
                    }
                    LocalMedia media = selectList.get(0);
                    String compressPath = media.getCompressPath();
                    // Only the first item's compressed file is checked; a null path counts as
                    // missing.
                    boolean exists = compressPath != null && new File(compressPath).exists();
                    L.i("file图片-----》", exists + "");
                    if (!exists) {
                        Toa("获取图片失败");
                    }
                }
            } else if (requestCode == CHOOSE_Video) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    if (onPhotoSelectListener != null) {
                        // Videos are passed on without any file check, with the first flag false
                        // to mark a video.
                        onPhotoSelectListener.onSelectFile(false, true, selectList);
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
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    protected void Toa(String text) {
        // Thin wrapper that shows a toast through ToastUtils.
        ToastUtils.show(text);
    }

    /**
     * The list is the one PictureSelector returned; the flags are true for images, false for
     * video, and always true for success in this class.
     */
    public interface OnPhotoSelectListener {
        /**
         * @param isSelectPic true表现选择了图片
         * @param isSuccess   标识是否有选择
         * @param list        选中的图片或者视频file.在LocalMedia，有身一些方面，
         *                    getAndroidQToPath（）
         */
        void onSelectFile(boolean isSelectPic, boolean isSuccess, List<LocalMedia> list);
    }
}
