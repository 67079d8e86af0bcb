/*
 * Lets the user compose a community post from text, pictures or a single video, an optional map
 * location and an optional topic, then uploads the media and sends one create request. Publishing
 * is a chain of callbacks: onRightEvent starts the first upload, onUpLoadSucess starts each next
 * one, and createCommunityInfoReq runs once every upload has returned a URL. isVideo picks which
 * chain runs, and fileUrlList collects the returned URLs across those callbacks. When the user
 * leaves with media attached, the state is stored as JSON under KEY in SPUtils, and restoreDynamic
 * rebuilds it the next time the screen opens. enableSubmit decides whether the toolbar's right
 * text, which acts as the publish button, can be tapped.
 */
package com.garmerio.android.ui.activity.publish;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.BitmapUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.commonsdk.statistics.common.MLog;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.common.util.SPUtils;
import com.garmerio.android.entity.dynamic.EntityDynamicSave;
import com.garmerio.android.entity.dynamic.Entity_Topic;
import com.garmerio.android.ui.dialog.SaveDynamicDialog;
import com.garmerio.android.ui.popwindows.publish.Entity_ImgInfo;
import com.garmerio.android.ui.popwindows.publish.GlideEngine;
import com.garmerio.android.ui.popwindows.publish.GridMoreImgUtil;
import com.garmerio.android.ui.popwindows.publish.Pop_GiveUpPublish;
import com.garmerio.android.ui.popwindows.publish.Pop_PublishSucess;
import com.garmerio.android.ui.popwindows.publish.Pop_SelectPicVideo;
import com.garmerio.android.utils.ScreenUtil;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.utils.gson.GsonUtil;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.dynamic.Request_createCommunityInfo;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.qiniu.QiNiuUpLoadUtil;
import com.garmerio.android.utils.qiniu.UpLoadFileListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Activity_PublishDynamic extends BaseActivity implements OnToolBarListener, UpLoadFileListener, Pop_SelectPicVideo.OnPhotoSelectListener, PopupWindow.OnDismissListener, GridMoreImgUtil.ChoosePictureImage {

    /**
     * Its right text view is the publish button: it is disabled in initData and later toggled only
     * through enableSubmit.
     */
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.et_PublishInfo)
    EditText et_PublishInfo;
    @BindView(R.id.iv_SelectVideo)
    ImageView iv_SelectVideo;

    @BindView(R.id.rv_Select)
    RecyclerView rv_Select;


    @BindView(R.id.tv_SelectTopic)
    TextView tv_SelectTopic;

    /**
     * Holds the video thumbnail whose drawable becomes the cover image uploaded before a video.
     */
    @BindView(R.id.img_temp)
    ImageView img_temp;


    @BindView(R.id.tv_SelectLocation)
    TextView tv_SelectLocation;

    @BindView(R.id.iv_SelectVideo2)
    ImageView iv_SelectVideo2;
    @BindView(R.id.iv_delete_file)
    ImageView iv_delete_file;
    @BindView(R.id.video_layout)
    ConstraintLayout video_layout;



    @BindView(R.id.iv_PlayBtn)
    ImageView iv_PlayBtn;

    //选择图片
    protected Pop_SelectPicVideo popSelectPicVideo;
    //上传文件工具类
    protected QiNiuUpLoadUtil qiNiuUpLoadUtil;

    /**
     * Owns the picture grid; its getPicFiles list is what the picture chain uploads and what
     * decides whether there is anything to save or publish.
     */
    protected GridMoreImgUtil gridMoreImgUtil;

    /**
     * Chooses the upload chain and the showType sent with the request; set by onSelectFile and
     * when a video draft is restored.
     */
    protected boolean isVideo;

    /**
     * URLs returned by uploads, in upload order; created on first publish, cleared at the start of
     * each publish and joined with commas by createCommunityInfoReq.
     */
    protected List<String> fileUrlList;

    /**
     * The video to upload; while it is null a video post skips all uploads and goes straight to
     * the request.
     */
    private File videoFile;

    /**
     * PNG written to the external cache from img_temp before a video upload; deleted in onDestroy.
     */
    private File videoCoverFile;

    /**
     * URL of the uploaded cover; sent as the request image only for video posts and only when not
     * empty.
     */
    private String coverPath = "";

    /**
     * Location from the map screen or a restored draft; address is sent only when latLng is set.
     */
    private LatLng latLng;
    private String address;
    Entity_Topic entityTopic;

    /**
     * Look of the picture library screens, shared by picture preview and video playback; built
     * once in getWeChatStyle.
     */
    private PictureParameterStyle mPictureParameterStyle;

    public static void open(Context context) {
        Intent intent = new Intent(context, Activity_PublishDynamic.class);
        context.startActivity(intent);
    }

    protected Pop_PublishSucess popPublishSucess;
    protected Pop_GiveUpPublish popGiveUpPublish;
    private SaveDynamicDialog saveDynamicDialog;
    private LocalMedia videoMedia;
    /**
     * Preferences key of the JSON draft; writing an empty string clears the draft.
     */
    private String KEY = "saved_dynamic";

    @Override
    public int getContentViewId() {
        return R.layout.activity_publish_dynamic;
    }

    /**
     * Order matters: the upload helper, grid and picker popup are created before restoreDynamic,
     * which fills them, and the button is disabled first so that a restore can enable it.
     */
    @Override
    public void initData() {
        myToolBar.getTvRight().setTextColor(this.getResources().getColorStateList(R.color.tv_dynamic_publish));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) myToolBar.getTvRight().getLayoutParams();
        params.rightMargin = ScreenUtil.dip2px(this, 14.0f);
        qiNiuUpLoadUtil = new QiNiuUpLoadUtil(this);
        gridMoreImgUtil = new GridMoreImgUtil(rv_Select, this);
        myToolBar.getTvRight().setEnabled(false);
        popSelectPicVideo = new Pop_SelectPicVideo(this);
        popSelectPicVideo.setOnPhotoSelectListener(this);
        gridMoreImgUtil.setEmptyView(true);
        saveDynamicDialog = new SaveDynamicDialog(this, this);
        // save stores the current post as a draft and closes; cancel clears any stored draft and
        // closes without saving.
        saveDynamicDialog.setOnSaveListener(new SaveDynamicDialog.OnSaveListener() {
            @Override
            public void save() {
                EntityDynamicSave save = new EntityDynamicSave();
                save.setContent(et_PublishInfo.getText().toString().trim());
                // The video flag is derived from videoFile, not from isVideo.
                save.setVideo(videoFile != null);
                save.setAddress(address);
                save.setVideoMedia(videoMedia);
                // The popup's selection is saved because its compressed paths are what
                // restoreDynamic rebuilds the grid from.
                save.setPictures(popSelectPicVideo.getSelected());
                save.setLatLng(latLng);
                save.setTopic(entityTopic);
                SPUtils.setString(KEY, new Gson().toJson(save));
                finish();
            }

            @Override
            public void cancel() {
                SPUtils.setString(KEY, "");
                finish();
            }
        });
        restoreDynamic();
        // Lets deletions made in the library's external preview reach this screen; unregistered
        // with the same action in onDestroy.
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        getWeChatStyle();
        et_PublishInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no text, the button stays enabled only while pictures or a video are attached.
                enableSubmit((gridMoreImgUtil.getPicFiles() != null && gridMoreImgUtil.getPicFiles().size() > 0) || videoMedia != null);
            }
        });
    }

    /**
     * Reads the draft JSON and rebuilds the screen from it; when parsing gives null the screen
     * stays empty.
     */
    private void restoreDynamic() {
        String string = SPUtils.getString(KEY, "");
        EntityDynamicSave entityDynamicSave = GsonUtil.getInstance().jsonToObj(string, EntityDynamicSave.class);
        if (entityDynamicSave != null) {
            String content = entityDynamicSave.getContent();
            this.latLng = entityDynamicSave.getLatLng();
            address = entityDynamicSave.getAddress();
            this.entityTopic = entityDynamicSave.getTopic();
            if (!TextUtils.isEmpty(address)) {
                tv_SelectLocation.setText(address);
            }
            if (entityTopic != null) {
                tv_SelectTopic.setText("# " + entityTopic.getTitle());
            }
            if (!TextUtils.isEmpty(content)) {
                et_PublishInfo.setText(content);
            }
            List<LocalMedia> pictures = entityDynamicSave.getPictures();
            // The picture branch needs a non-video draft with a picture list; each picture becomes
            // one grid cell from its compressed path, and the same list goes back to the popup so
            // preview and delete indexes match the grid.
            if (!entityDynamicSave.isVideo() && pictures != null) {
                enableSubmit(true);
                gridMoreImgUtil.setEmptyView(true);
                iv_SelectVideo.setVisibility(View.GONE);
                iv_PlayBtn.setVisibility(View.GONE);
                rv_Select.setVisibility(View.VISIBLE);
                for (int i = 0; i < pictures.size(); i++) {
                    Entity_ImgInfo entity_imgInfo = new Entity_ImgInfo();
                    entity_imgInfo.setFile(new File(pictures.get(i).getCompressPath()));
                    entity_imgInfo.setResId(1);
                    gridMoreImgUtil.setRealData(entity_imgInfo);
                }
                popSelectPicVideo.setSelected(pictures);
            } else if (entityDynamicSave.getVideoMedia() != null) {
                enableSubmit(true);
                // 恢复的草稿为视频，发布时需按视频上传
                isVideo = true;
                LocalMedia media = entityDynamicSave.getVideoMedia();
                videoMedia = media;
                String path;
                // Prefers the Android Q copy path when it is set; otherwise the media's plain path
                // is used.
                String androidQToPath = media.getAndroidQToPath();
                if (TextUtils.isEmpty(androidQToPath)) {
                    path = media.getPath();
                } else {
                    path = media.getAndroidQToPath();
                }
                File file = new File(path);
                GlideUtil.setLocalImage(iv_SelectVideo2, entityDynamicSave.getVideoMedia());
                // img_temp is loaded too, because its drawable is what onRightEvent saves as the
                // cover.
                GlideUtil.setLocalImage(img_temp, entityDynamicSave.getVideoMedia());
                iv_SelectVideo.setVisibility(View.GONE);
                videoFile = file;
                video_layout.setVisibility(View.VISIBLE);
                iv_PlayBtn.setVisibility(View.VISIBLE);
                rv_Select.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills mPictureParameterStyle only; nothing is shown until preview or playback uses it.
     */
    private void getWeChatStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册父容器背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = Color.WHITE;
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        // 相册文件夹列表选中后图片样式
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 相册右侧按钮字体颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 完成按钮背景样式
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        // 相册列表标题栏背景样式
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        // 相册返回箭头
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        // 选择图片样式0/9
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册列表底下预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册列表底下不可预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        // 相册列表已完成色值(已完成 可点击色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 相册列表未完成色值(请选择 不可点击色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_half_grey);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图按钮勾选字体色值
        mPictureParameterStyle.pictureOriginalFontColor = Color.WHITE;
        //外部预览删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        //底部导航条颜色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
    }

    /**
     * Upload results, toolbar taps and grid actions are all routed back to this activity.
     */
    @Override
    public void bindEvent() {
        super.bindEvent();
        qiNiuUpLoadUtil.setUpLoadFileListener(this);
        myToolBar.setOnToolBarListener(this);
        gridMoreImgUtil.setChoosePictureImage(this);
    }

    @OnClick({R.id.iv_SelectVideo, R.id.tv_SelectLocation, R.id.tv_SelectTopic, R.id.iv_PlayBtn, R.id.iv_delete_file})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_SelectVideo:
                popSelectPicVideo.show();
                break;
            case R.id.tv_SelectTopic:
                Activity_SelectPublishTopic.open(this);
                break;
            case R.id.iv_PlayBtn://播放视频
                // Plays the video in the library's external player from the media's plain path.
                PictureSelector.create(this).setPictureStyle(mPictureParameterStyle).externalPictureVideo(videoMedia.getPath());
                break;
            // Removing the video clears both videoFile and videoMedia and wipes the stored draft;
            // enableSubmit(false) still leaves the button enabled when text is present.
            case R.id.iv_delete_file:
                videoFile = null;
                videoMedia = null;
                video_layout.setVisibility(View.GONE);
                iv_SelectVideo.setVisibility(View.VISIBLE);
                iv_PlayBtn.setVisibility(View.GONE);
                rv_Select.setVisibility(View.GONE);
                SPUtils.setString(KEY, "");
                enableSubmit(false);
                break;
            // The map screen opens only after all four permissions are granted; a denial shows a
            // toast and nothing else changes.
            case R.id.tv_SelectLocation:
                //选择位置
                Acp.getInstance(this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {

                                Activity_Map.open(Activity_PublishDynamic.this);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                Toa("位置权限获取失败，无法获取位置");
                            }
                        });

                break;
        }
    }


    /**
     * Removes the temporary cover PNG and detaches the preview-delete receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoCoverFile != null) {
            videoCoverFile.delete();
        }
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");

        }
    }

    @Override
    public void onLeftEvent(View view) {
        onBackPressed();
    }

    /**
     * The save dialog appears only when pictures or a video are attached; text alone is dropped on
     * back without asking.
     */
    @Override
    public void onBackPressed() {
        List<File> picFiles = gridMoreImgUtil.getPicFiles();
        if ((picFiles != null && picFiles.size() > 0) || (videoMedia != null)) {
            saveDynamicDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts publishing. For a video, a cover PNG is written first and uploaded with the tag
     * "videoCoverFile", which onUpLoadSucess uses to follow with the video; if the file cannot be
     * created, the video is uploaded at once with a null tag and no cover. For pictures, only
     * index 0 is uploaded here and its index travels as the tag.
     */
    @Override
    public void onRightEvent(View view, boolean isRight) {
        //点击右上角发布
        if (isVideo) {
            if (videoFile != null) {
                if (fileUrlList == null) {
                    fileUrlList = new ArrayList<>();
                }
                fileUrlList.clear();
                showLoadingDialog("正在上传中...");
                // Example: a cache directory "/cache" and time 1700 give
                // "/cache/file_temp/1700.png"; createFileByDeleteOldFile replaces any file at that
                // path.
                videoCoverFile = new File(getExternalCacheDir() + "/file_temp/" + System.currentTimeMillis() + ".png");
                if (FileUtils.createFileByDeleteOldFile(videoCoverFile)) {
                    Bitmap bitmap = ImageUtils.drawable2Bitmap(img_temp.getDrawable());
                    ImageUtils.save(bitmap, videoCoverFile, Bitmap.CompressFormat.PNG);
                    qiNiuUpLoadUtil.upLoadFile(videoCoverFile.getAbsolutePath(), "APic_" + System.currentTimeMillis() + ".png", qiNiuUpLoadUtil.getToken(), "videoCoverFile");
                } else {
                    qiNiuUpLoadUtil.upLoadFile(videoFile, "AVideo_" + System.currentTimeMillis() + ".mp4", qiNiuUpLoadUtil.getToken(), null);
                }
            } else {
                // A video post with no video file is sent as text only.
                createCommunityInfoReq();
            }
        } else {
            //上传 图片
            List<File> picFiles = gridMoreImgUtil.getPicFiles();
            if (picFiles != null && picFiles.size() > 0) {
                if (fileUrlList == null) {
                    fileUrlList = new ArrayList<>();
                }
                fileUrlList.clear();
                showLoadingDialog("正在上传中...");
                //开始顺序上传图片
                File file = picFiles.get(0);
                qiNiuUpLoadUtil.upLoadFile(file, "APic_" + System.currentTimeMillis() + ".png", qiNiuUpLoadUtil.getToken(), 0);
            } else {
                // With no pictures the post is sent as text only, with showType "2".
                createCommunityInfoReq();
            }
        }


    }

    /**
     * Only successful results that carry data are handled; anything else is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case 289://选择相册和拍摄回来
                        // Shows the first selected item in both thumbnail views; videoFile and
                        // videoMedia are left as they are.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList != null && selectList.size() > 0) {

                            LocalMedia localMedia = selectList.get(0);
                            GlideUtil.setLocalImage(iv_SelectVideo2, localMedia);
                            GlideUtil.setLocalImage(img_temp, localMedia);
                        }
                        break;
                    case 999:
                        // The chosen topic comes back as a serializable "data" extra and is shown
                        // with a "# " prefix.
                        entityTopic = (Entity_Topic) data.getSerializableExtra("data");
                        if (entityTopic != null) {
                            tv_SelectTopic.setText("# " + entityTopic.getTitle());
                        }
                        break;

                    case 1001:
                        if (data != null) {
                            // Location is taken only when a "latLng" extra is present, so a result
                            // without it keeps the previous location.
                            if (data.hasExtra("latLng")) {
                                latLng = data.getParcelableExtra("latLng");
                                address = data.getStringExtra("address");
                                tv_SelectLocation.setText(address);
                            }
                        }
                        break;

                }
            }
        }
    }

    /**
     * 创建请求
     */
    private void createCommunityInfoReq() {
        // Example: fileUrlList ["u1","u2","u3"] gives content "u1,u2,u3"; an empty or missing list
        // leaves content unset.
        Request_createCommunityInfo request_createCommunityInfo = new Request_createCommunityInfo();
        if (fileUrlList != null && fileUrlList.size() > 0) {
            String conten = "";
            for (int i = 0; i < fileUrlList.size(); i++) {
                conten += fileUrlList.get(i);
                if (i != fileUrlList.size() - 1) {
                    conten += ",";
                }
            }
            request_createCommunityInfo.content = conten;
        }
        if (isVideo && !TextUtils.isEmpty(coverPath)) {
            request_createCommunityInfo.img = coverPath;
        }
        // The title is the raw text, not trimmed, while a saved draft stores the trimmed text.
        request_createCommunityInfo.title = et_PublishInfo.getText().toString();
        // "1" marks a video post and "2" any other post.
        request_createCommunityInfo.showType = isVideo ? "1" : "2";
        if (latLng != null) {
            // Coordinates are sent as strings built by concatenating them with an empty string.
            request_createCommunityInfo.lng = "" + latLng.longitude;
            request_createCommunityInfo.lat = "" + latLng.latitude;
            request_createCommunityInfo.address = address;
        }
        if (entityTopic != null) {
            request_createCommunityInfo.topicInfoId = entityTopic.getId();
        }
        // Both outcomes hide the loading dialog; on success the draft is cleared and an event is
        // posted for other screens.
        OkGoUtil.getInstance().sendRequest(Object.class, request_createCommunityInfo, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int resultCode, String msg, Object data) {
                hideLoadingDialog();
                if (isSucess) {
                    if (popPublishSucess == null) {
                        popPublishSucess = new Pop_PublishSucess(Activity_PublishDynamic.this);
                        // Dismissing the success popup calls onDismiss, which finishes this
                        // screen; the listener is attached once when the popup is first built.
                        popPublishSucess.getPopupWindow().setOnDismissListener(Activity_PublishDynamic.this);
                    }
                    popPublishSucess.show();
                    SPUtils.setString(KEY, "");
                    EventBus.getDefault().post(new EventBusCode(107));
                }
            }

            @Override
            public void onResponseFail(int resultCode, String msg) {
                hideLoadingDialog();
                Toa("获取数据失败");
            }
        });
    }

    @Override
    public void onUpLoading(String tag, double percent, Object object) {

    }

    /**
     * Continues the upload chain based on the tag passed to upLoadFile. For videos, the cover tag
     * stores coverPath and starts the video upload with a null tag; any other tag means the video
     * itself is done, so its URL is added and the request sent. For pictures the tag is the index
     * just uploaded.
     */
    @Override
    public void onUpLoadSucess(String key, String path, Object object) {
        MLog.d("aaaaa", "key=" + key + "path=" + path);
        if (isVideo) {
            // A null tag, used for the video upload, skips the cast and falls to the branch that
            // treats the video as finished.
            if (object != null && TextUtils.equals(((CharSequence) object), "videoCoverFile")) {
                coverPath = path;
                qiNiuUpLoadUtil.upLoadFile(videoFile, "AVideo_" + System.currentTimeMillis() + ".mp4", qiNiuUpLoadUtil.getToken(), null);

            } else {
                fileUrlList.add(path);
                hideLoadingDialog();
                createCommunityInfoReq();
            }

        } else {
            fileUrlList.add(path);
            // Example with three pictures: tags go 0, 1, 2; after tag 2 the index becomes 3, which
            // reaches the size of 3, so the request is sent with URLs in grid order.
            int index = ((Integer) object);
            index++;
            List<File> picFiles = gridMoreImgUtil.getPicFiles();
            // The grid is read again on each step, so the chain ends when the next index falls
            // outside the current list.
            if (picFiles == null || picFiles.size() <= 0 || index >= picFiles.size()) {
                createCommunityInfoReq();
            } else {
                //顺序上传下一张图片
                qiNiuUpLoadUtil.upLoadFile(picFiles.get(index), "APic_" + System.currentTimeMillis() + ".png", qiNiuUpLoadUtil.getToken(), index);

            }
        }

    }

    /**
     * Any failed upload stops the chain with a toast; publishing again clears fileUrlList and
     * starts over from the first file.
     */
    @Override
    public void onUpLoadFail(int statusCode, String tag, Object object) {
        hideLoadingDialog();
        Toa("上传失败");
        MLog.d("aaaaa", "statusCode=" + statusCode + "@key=" + tag);
    }

    /**
     * isSelecPic decides both the branch and isVideo. Pictures are added to the grid one cell per
     * item from their compressed paths, and the popup keeps the same list; for a video, only the
     * first item is used.
     */
    @Override
    public void onSelectFile(boolean isSelecPic, boolean isSucess, List<LocalMedia> localMedias) {
        isVideo = !isSelecPic;
        if (isSelecPic) {
            enableSubmit(true);
            gridMoreImgUtil.setEmptyView(true);
            iv_SelectVideo.setVisibility(View.GONE);
            iv_PlayBtn.setVisibility(View.GONE);
            rv_Select.setVisibility(View.VISIBLE);
            for (int i = 0; i < localMedias.size(); i++) {
                Entity_ImgInfo entity_imgInfo = new Entity_ImgInfo();
                entity_imgInfo.setFile(new File(localMedias.get(i).getCompressPath()));
                entity_imgInfo.setResId(1);
                gridMoreImgUtil.setRealData(entity_imgInfo);
            }
            popSelectPicVideo.setSelected(localMedias);
        } else {
            enableSubmit(true);
            LocalMedia media = localMedias.get(0);
            videoMedia = media;
            String path;
            String androidQToPath = media.getAndroidQToPath();
            // Same path choice as in restoreDynamic: the Android Q path when it is set, otherwise
            // the plain path.
            if (TextUtils.isEmpty(androidQToPath)) {
                path = media.getPath();
            } else {
                path = media.getAndroidQToPath();
            }
            File file = new File(path);
            iv_SelectVideo.setVisibility(View.GONE);
            videoFile = file;
            video_layout.setVisibility(View.VISIBLE);
            iv_PlayBtn.setVisibility(View.VISIBLE);
            rv_Select.setVisibility(View.GONE);
            GlideUtil.setImgByFile(iv_SelectVideo2, videoFile);
        }
    }

    /**
     * Registered only on the success popup, so the screen closes after a finished publish.
     */
    @Override
    public void onDismiss() {
        finish();
    }

    /**
     * The grid's add cell triggers the popup's permission check before picking.
     */
    @Override
    public void choose() {
        popSelectPicVideo.checkPicPermiss();
    }

    /**
     * Opens the library's external preview over the popup's selection at the tapped position;
     * deletions made there come back through broadcastReceiver.
     */
    @Override
    public void preview(int position) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .setPictureStyle(mPictureParameterStyle)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, popSelectPicVideo.getSelected());
    }

    /**
     * Removes the same index from the popup selection and from the grid so both stay aligned; once
     * the grid is empty, the picker button returns and the button follows the text only.
     */
    @Override
    public void delete(int index) {
        popSelectPicVideo.getSelected().remove(index);
        gridMoreImgUtil.removeData(index);
        if ((gridMoreImgUtil.getPicFiles() == null) || (gridMoreImgUtil.getPicFiles().size() == 0)) {
            iv_SelectVideo.setVisibility(View.VISIBLE);
            iv_PlayBtn.setVisibility(View.GONE);
            rv_Select.setVisibility(View.GONE);
            enableSubmit(false);
        }
    }

    /**
     * Does the same work as delete for the position sent by the library's external preview.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.luck.picture.lib.action.delete_preview_position":
                    // 外部预览图片删除事件
                    int position = intent.getExtras().getInt("position");
                    popSelectPicVideo.getSelected().remove(position);
                    gridMoreImgUtil.removeData(position);
                    if ((gridMoreImgUtil.getPicFiles() == null) || (gridMoreImgUtil.getPicFiles().size() == 0)) {
                        iv_SelectVideo.setVisibility(View.VISIBLE);
                        iv_PlayBtn.setVisibility(View.GONE);
                        rv_Select.setVisibility(View.GONE);
                        enableSubmit(false);
                    }
                    break;
            }
        }
    };

    /**
     * Any text keeps the button enabled whatever the argument is; for example, text "hi" with
     * enable false still enables it, while empty text makes it follow enable. The check uses
     * untrimmed length, so a single space counts as text.
     */
    private void enableSubmit(boolean enable) {
        if (et_PublishInfo.getText().toString().length() > 0) {
            myToolBar.getTvRight().setEnabled(true);
        } else {
            myToolBar.getTvRight().setEnabled(enable);
        }
    }
}
