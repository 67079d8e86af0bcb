/*
 * Manages a three-column video grid whose list holds the picked entries followed by an "add"
 * placeholder with resId -1, capped at maxPicNum real entries. Tapping the placeholder requests
 * storage, camera and audio permissions through Acp. Once they are granted, it opens the
 * PictureSelector video gallery with request code 289. The constructor registers this object as
 * the activity's result listener. The picked video therefore arrives in onActivityResult, which
 * wraps the file with resId 1 and hands it to setRealData.
 */
package com.garmerio.android.ui.popwindows.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.garmerio.android.adapter.dynamic.user_info.Adapter_MyVideo;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.base.OnActivityResultListener;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.utils.L;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GridMoreVideoUtil implements OnItemClickListener, OnActivityResultListener {
    protected WeakReference<BaseActivity> mContext;
    protected RecyclerView gridView;
    protected Adapter_MyVideo adapterImgs;
    protected List<Entity_ImgInfo> entityImgInfos;
    protected Entity_ImgInfo entityImgInfo;
    /**
     * Caps the real entries in the grid and is also passed to PictureSelector as both the maximum
     * and minimum select count.
     */
    protected int maxPicNum = 9;

    public GridMoreVideoUtil(RecyclerView gridView, BaseActivity context) {
        mContext = new WeakReference<>(context);
        this.gridView = gridView;
        Objects.requireNonNull(gridView, "gridView不能为空");
        // Without this registration, onActivityResult would never run and picked videos would not
        // reach the list.
        mContext.get().setOnActivityResultListeners(this);
        initGridView();
    }

    private void initGridView() {
        gridView.setLayoutManager(new GridLayoutManager(mContext.get(), 3));
        entityImgInfos = new ArrayList<>();
        adapterImgs = new Adapter_MyVideo(entityImgInfos, mContext.get());
        gridView.setAdapter(adapterImgs);
        adapterImgs.setOnItemClickListener(this);
    }


    /**
     * The same placeholder instance is reused on every call. With isClearAll true the grid is
     * reset to just the add cell; with false the placeholder is appended after the existing
     * entries.
     */
    public void setEmptyView(boolean isClearAll) {
        if (entityImgInfo == null) {
            // resId -1 marks the "add" placeholder item
            entityImgInfo = new Entity_ImgInfo();
            entityImgInfo.setResId(-1);
            entityImgInfo.setUrlId("res:ic_camera");
        }
        if (isClearAll)
            entityImgInfos.clear();
        entityImgInfos.add(entityImgInfo);
        adapterImgs.notifyDataSetChanged();
    }


    public void setRealData(Entity_ImgInfo entityLoadPicInfo) {
        if (entityLoadPicInfo != null) {
            if (entityImgInfos == null)
                entityImgInfos = new ArrayList<>();
            // Full check: with maxPicNum 9 and nine real entries, index 8 is a real entry and the
            // new video is ignored. If index 8 is the placeholder, the add goes ahead.
            if (entityImgInfos.size() > maxPicNum - 1) {
                if (entityImgInfos.get(maxPicNum - 1).getResId() != -1)
                    return;
            }
            // The trailing placeholder is removed first so the new entry is placed ahead of it.
            if (entityImgInfos.size() > 0) {
                if (entityImgInfos.get(entityImgInfos.size() - 1).getResId() == -1) {
                    entityImgInfos.remove(entityImgInfos.size() - 1);
                    adapterImgs.notifyDataSetChanged();
                }
            }
            entityImgInfos.add(entityLoadPicInfo);
            adapterImgs.notifyDataSetChanged();
            // The placeholder is re-added only while there is room. With maxPicNum 9, the ninth
            // real entry leaves size 9, so the add cell is gone.
            if (entityImgInfos.size() < maxPicNum) {
                setEmptyView(false);
            }
        }
    }


    /**
     * Joins the resId of each non-placeholder entry with commas and strips trailing commas. Videos
     * are stored with resId 1, so two videos give "1,1" and an empty grid gives an empty string.
     */
    public String getPicIds() {
        String resIds = "";
        if (entityImgInfos != null) {
            for (int i = 0; i < entityImgInfos.size(); i++) {
                if (entityImgInfos.get(i).getResId() != -1)
                    resIds += entityImgInfos.get(i).getResId() + ",";
            }
            while (!TextUtils.isEmpty(resIds) && resIds.endsWith(",")) {
                resIds = resIds.substring(0, resIds.length() - 1);
            }
        }
        return resIds;
    }


    public void removeData(int position) {
        if (position > -1 && adapterImgs != null) {
            if (entityImgInfos != null && entityImgInfos.size() > position) {
                entityImgInfos.remove(position);
                adapterImgs.notifyDataSetChanged();
            }
        }
    }


    /**
     * Only the last entry is checked for the placeholder, relying on setRealData keeping it at the
     * end.
     */
    public int getRealDataNum() {
        if (entityImgInfos != null && entityImgInfos.size() > 0) {
            int num = entityImgInfos.size();
            if (entityImgInfos.get(num - 1).getResId() == -1)
                return num - 1;
            else
                return num;
        }
        return 0;
    }


    public int getMaxPicNum() {
        return maxPicNum;
    }

    public void setMaxPicNum(int maxPicNum) {
        this.maxPicNum = maxPicNum;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Entity_ImgInfo entityImgInfo = adapterImgs.getItem(position);
        // Taps on real entries do nothing; only the placeholder starts the permission request.
        if (entityImgInfo.getResId() != -1)
            return;
        checkVideoPermiss();
    }

    private void checkVideoPermiss() {
        // All four permissions are requested together. If any is refused, the gallery does not
        // open, and onDenied lists the refused permissions in a toast.
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .build();
        Acp.getInstance(mContext.get()).request(options, new AcpListener() {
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
     * Every user message in this grid goes through this method, which shows it with ToastUtils.
     */
    protected void Toa(String message) {
        ToastUtils.show(message);
    }


    /**
     * Opens the gallery limited to videos in single-selection mode. It allows clips of 1 to 60
     * seconds and camera recordings of up to 15 seconds, and the result returns under request code
     * 289.
     */
    private void selectVideoFromPhoto() {
        PictureSelector.create(mContext.get())
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(maxPicNum)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(maxPicNum)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .cameraFileName(".png")
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .videoMaxSecond(60)
                .videoMinSecond(1)
                .isDragFrame(true)
                .recordVideoSecond(15)
                .forResult(289);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // This code must match the one passed to forResult in selectVideoFromPhoto.
                case 289:
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    if (localMedias != null && localMedias.size() > 0) {
                        // Only the first item is used, matching the picker's single-selection
                        // mode.
                        LocalMedia localMedia = localMedias.get(0);
                        File file = new File(localMedia.getPath());
                        L.i("file视频-----》", file.exists() + "");
                        // A returned path that does not exist on disk is reported with a toast
                        // instead of being added.
                        if (file.exists()) {
                            Entity_ImgInfo entity_imgInfo = new Entity_ImgInfo();
                            entity_imgInfo.setFile(file);
                            entity_imgInfo.setResId(1);
                            setRealData(entity_imgInfo);
                        } else
                            Toa("获取视频失败");
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Acts as a tap on the last cell, so it starts the flow only while that cell is the
     * placeholder.
     */
    public void takeVideo() {
        if (adapterImgs != null) {
            onItemClick(adapterImgs, null, adapterImgs.getItemCount() - 1);
        }
    }
}
