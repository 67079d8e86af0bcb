/*
 * Collects a feedback message plus up to three pictures or one video, uploads the media one file
 * at a time through QiNiuUpLoadUtil, then sends the trimmed text and the joined upload paths as a
 * Request_createFeedback. bindEvent uses the helpers built in initData, so it needs initData to
 * have run first. Picks arrive in onSelectFile, which sets isVideo and swaps between the image
 * grid and the video preview. A submit click starts the upload chain, and each onUpLoadSucess
 * either uploads the next file or calls createCommunityInfoReq, with fileUrlList as the shared
 * list of uploaded paths.
 */
package com.garmerio.android.ui.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.umeng.commonsdk.statistics.common.MLog;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.util.SPUtils;
import com.garmerio.android.entity.dynamic.Entity_Topic;
import com.garmerio.android.ui.popwindows.publish.Entity_ImgInfo;
import com.garmerio.android.ui.popwindows.publish.GlideEngine;
import com.garmerio.android.ui.popwindows.publish.GridMoreImgUtil;
import com.garmerio.android.ui.popwindows.publish.Pop_GiveUpPublish;
import com.garmerio.android.ui.popwindows.publish.Pop_PublishSucess;
import com.garmerio.android.ui.popwindows.publish.Pop_SelectPicVideo;
import com.garmerio.android.utils.ScreenUtil;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.dynamic.Request_createFeedback;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.qiniu.QiNiuUpLoadUtil;
import com.garmerio.android.utils.qiniu.UpLoadFileListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//发表反馈界面
public class Activity_Feedback extends BaseActivity implements OnToolBarListener, UpLoadFileListener, Pop_SelectPicVideo.OnPhotoSelectListener, PopupWindow.OnDismissListener, GridMoreImgUtil.ChoosePictureImage {
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.rv_Select)
    RecyclerView rv_Select;
    @BindView(R.id.iv_SelectVideo)
    ImageView iv_SelectVideo;
    @BindView(R.id.img_temp)
    ImageView img_temp;
    @BindView(R.id.iv_SelectVideo2)
    ImageView iv_SelectVideo2;
    @BindView(R.id.iv_PlayBtn)
    ImageView iv_PlayBtn;
    @BindView(R.id.iv_delete_file)
    ImageView iv_delete_file;
    @BindView(R.id.et_PublishInfo)
    EditText et_PublishInfo;
    @BindView(R.id.video_layout)
    ConstraintLayout video_layout;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_count)
    TextView tv_count;
    /**
     * Runs the permission check and the picker, capped at 3 pictures in initData; its getSelected
     * list is kept in the same order as the grid, so delete, preview and the broadcast receiver
     * all use one position for both.
     */
    protected Pop_SelectPicVideo popSelectPicVideo;
    protected Pop_GiveUpPublish popGiveUpPublish;
    protected Pop_PublishSucess popPublishSucess;
    /**
     * Drives the image grid in rv_Select and holds the picked picture files; getPicFiles is read
     * again at each upload step rather than cached.
     */
    protected GridMoreImgUtil gridMoreImgUtil;
    protected QiNiuUpLoadUtil qiNiuUpLoadUtil;
    /**
     * Uploaded paths in upload order; created on the first media submit and cleared at the start
     * of every media submit.
     */
    protected List<String> fileUrlList;
    /**
     * Set only by onSelectFile; it picks the submit branch and decides how onUpLoadSucess reads
     * its tag object.
     */
    protected boolean isVideo ;
    /**
     * Nulled again by the delete button.
     */
    private File videoFile; //选中的视频文件
    private File videoCoverFile;
    /**
     * Filled only when an upload tagged "videoCoverFile" completes.
     */
    private String coverPath = "";
    Entity_Topic entityTopic;
    private PictureParameterStyle mPictureParameterStyle;
    private LocalMedia videoMedia; //选中的视频对象

    /**
     * Preference key that the video delete button resets to an empty string.
     */
    private String KEY = "saved_dynamic";
    /**
     * Starts this screen with no extras.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, Activity_Feedback.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_publish_feedback;
    }

    @Override
    public void initData() {
        // Edits the existing margin params of the toolbar's right text in place, setting the right
        // margin to 14 dp converted to pixels.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) myToolBar.getTvRight().getLayoutParams();
        params.rightMargin = ScreenUtil.dip2px(this, 14);
        qiNiuUpLoadUtil = new QiNiuUpLoadUtil(this);
        // The grid and the picker get their own caps of 3, and preview passes maxSelectNum(3), so
        // the same limit is set in three places.
        gridMoreImgUtil = new GridMoreImgUtil(rv_Select,this );
        gridMoreImgUtil.setMaxPicNum(3);
        popSelectPicVideo = new Pop_SelectPicVideo(this );
        popSelectPicVideo.setMaxPic(3);
        popSelectPicVideo.setOnPhotoSelectListener(this );
        // Shows the grid's add cell while no picture has been picked.
        gridMoreImgUtil.setEmptyView(true);
        // Listens for deletes made inside the external preview opened by preview; onDestroy
        // unregisters it with the same action string.
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                "com.luck.picture.lib.action.delete_preview_position");
        // Builds the picker style once; the play button and preview both reuse it.
        getWeChatStyle();
    }

    /**
     * Fills mPictureParameterStyle with fixed colours and drawables for the picture library's
     * album, preview and external preview screens; it only sets fields.
     */
    private void getWeChatStyle() {
        // 相册主题
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 导航栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureContainerBackgroundColor = Color.WHITE;
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        // 相册文件夹列表选中图标样式
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头样式
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 相册右侧按钮字体默认颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 相册右侧按钮字体选中后颜色
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册右侧按钮背景样式
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        // 相册右侧按钮可点击背景样式
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 相册列表标题背景样式
         mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        // 相册列表底部背景色
         mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        // 已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 微信样式 相册列表选中图标样式
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        // 微信样式 相册标题栏返回箭头样式
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        // 相册列表底下预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册列表底下不可预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        // 已完成选择色值(确定按钮可点击时的色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 未完成选择色值(确定按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_half_grey);
        // 原图按钮勾选样式
         mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色
         mPictureParameterStyle.pictureOriginalFontColor = Color.WHITE;
        // 外部预览界面删除按钮样式
         mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 设置NavBar Color
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        qiNiuUpLoadUtil.setUpLoadFileListener(this );
        myToolBar.setOnToolBarListener(this );
        // Submit starts disabled; afterwards enableSubmit turns it on only while the trimmed text
        // is non-empty.
        tvSubmit.setEnabled(false);
        gridMoreImgUtil.setChoosePictureImage(this );
        et_PublishInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows characters left out of 100 from the raw length, so spaces count: 7 typed
                // characters show 93. The subtraction runs first, then the empty string turns the
                // number into text.
                tv_count.setText(100-s.length()+"");
                enableSubmit(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * One handler for the four bound views, chosen by view id.
     */
    @OnClick({R.id.iv_SelectVideo, R.id.iv_PlayBtn, R.id.iv_delete_file, R.id.tv_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_PlayBtn: //播放视频
                // Plays the chosen video in the picture library's external player; the play button
                // is made visible only after a video pick sets videoMedia.
                PictureSelector.create(this)
                        .setPictureStyle(mPictureParameterStyle)
                        .externalPictureVideo(videoMedia.getPath());
                break;
            case R.id.iv_SelectVideo: //开启权限，选择图片/视频
                // Same entry point as the grid's add cell in choose.
                popSelectPicVideo.checkPicPermiss();
                break;

            case R.id.iv_delete_file: //删除视频
                // Clears the chosen video and returns the layout to the empty state with only the
                // add button visible. isVideo keeps its value, but with videoFile null a submit
                // falls through to the picture or text-only branch.
                videoFile = null;
                videoMedia = null;
                video_layout.setVisibility(View.GONE);
                iv_SelectVideo.setVisibility(View.VISIBLE);
                iv_PlayBtn.setVisibility(View.GONE);
                rv_Select.setVisibility(View.GONE);
                SPUtils.setString(KEY,"");
                enableSubmit(false);
                break;

            case R.id.tv_submit: //提交反馈
                // Text is required even when media is attached; this is the same trimmed check
                // enableSubmit uses.
                if (TextUtils.isEmpty(et_PublishInfo.getText().toString().trim())) {
                    Toa("请输入反馈内容");
                    return;
                }
                // Read before branching; the video branch ignores any pictures still in the grid.
                List<File> picFiles = gridMoreImgUtil.getPicFiles();
                if (isVideo && videoFile != null) {
                    if (fileUrlList == null) {
                        fileUrlList = new ArrayList<>();
                    }
                    // Cleared on each submit so paths from an earlier failed upload are not sent
                    // again.
                    fileUrlList.clear();
                    showLoadingDialog("正在上传中...");
                    // The null-tagged completion goes to the video branch of onUpLoadSucess, which
                    // sends the feedback.
                    qiNiuUpLoadUtil.upLoadFile(videoFile, "AVideo_" + System.currentTimeMillis() + ".mp4", qiNiuUpLoadUtil.getToken(), null);
                } else if (picFiles != null && picFiles.size()>0) {
                    if (fileUrlList == null) {
                        fileUrlList = new ArrayList<>();
                    }
                    fileUrlList.clear();
                    //上传第一张图片
                    showLoadingDialog("正在上传中...");
                    // Uploads only the first picture, tagged with index 0; each success callback
                    // uploads the next one, so three pictures make three uploads in turn before
                    // the request goes out. File names take the current time in milliseconds.
                    qiNiuUpLoadUtil.upLoadFile(picFiles.get(0), "APic_" + System.currentTimeMillis() + ".png",  qiNiuUpLoadUtil.getToken(), 0);
                }else {
                    // Without media the feedback goes out with text only and no loading dialog.
                    createCommunityInfoReq();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoCoverFile != null) {
            videoCoverFile.delete();
        }
        // Unregisters with the same action string used in initData.
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver,
                    "com.luck.picture.lib.action.delete_preview_position");
        }

    }

    @Override
    public void onLeftEvent(View view) {
        // The toolbar back arrow behaves like the system back key.
        onBackPressed();
    }

    @Override
    public void onRightEvent(View view, boolean isRight) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            //选原图,视频，图片
            if (requestCode == 289) {
                //选视频
                List<LocalMedia> lstMedias = PictureSelector.obtainMultipleResult(data);
                // Only the first returned item is used, as the cover image in both image views.
                if (lstMedias != null && lstMedias.size() > 0) {
                    LocalMedia media = lstMedias.get(0);
                    //显示视频封面
                    GlideUtil.setLocalImage(iv_SelectVideo2, media);
                    GlideUtil.setLocalImage(img_temp, media);
                }
            }
        }
    }

    /**
     * 提交反馈
     */
    private void createCommunityInfoReq() {
        Request_createFeedback request = new Request_createFeedback();
        // Joins the uploaded paths with commas and no trailing comma: ["a","b","c"] becomes
        // "a,b,c". With no uploads img is left unset.
        if (fileUrlList != null && fileUrlList.size() > 0) {
            String content = "";
            for (int i = 0; i < fileUrlList.size(); i++) {
                content += fileUrlList.get(i);
                if (i != fileUrlList.size() - 1) {
                    content += ",";
                }
            }
            request.img = content;
        }
        // Sends the trimmed text, the same value the submit check tested.
        request.setContent(et_PublishInfo.getText().toString().trim());

        OkGoUtil.getInstance().sendRequest(Object.class, request, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                // Hides the loading dialog that click showed, for both picture and video submits.
                hideLoadingDialog();
                // When the server reports isSucess false nothing is shown and the screen stays
                // open.
                if (isSucess) {
                    finish();
                    Toa("提交成功");

                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                hideLoadingDialog();
                // The server message is appended to the failure toast.
                Toa("提交失败," + msg);
            }
        });
    }


    @Override
    public void onUpLoadSucess(String key, String path, Object object) {
        MLog.d("aaaaa", "key=" + key + "path=" + path);
        // isVideo decides how the tag is read: in video mode it is null or a string, in picture
        // mode an Integer index.
        if (isVideo){
            // A "videoCoverFile" tag means the cover upload finished; its path goes to coverPath
            // and the video upload starts next with a null tag.
            if (object != null && TextUtils.equals((CharSequence) object, "videoCoverFile")) {
                coverPath = path;
                qiNiuUpLoadUtil.upLoadFile(videoFile, "AVideo_" + System.currentTimeMillis() + ".mp4", qiNiuUpLoadUtil.getToken(), null);
            } else {
                // The video path is the only entry in fileUrlList here, so img carries one path.
                fileUrlList.add(path);
                hideLoadingDialog();
                createCommunityInfoReq();
            }
        }else {
            fileUrlList.add(path);
            // The tag is the index of the file just uploaded. With three pictures: tag 0 uploads
            // index 1, tag 1 uploads index 2, tag 2 gives index 3, which is not below 3, so the
            // request is sent.
            int index = (Integer) object;
            index += 1;
            // Read again at each step, so a picture removed during the chain shifts which file
            // comes next.
            List<File> picFiles = gridMoreImgUtil.getPicFiles();
            if (picFiles != null && picFiles.size() > 0 && index < picFiles.size()) {
                qiNiuUpLoadUtil.upLoadFile(picFiles.get(index), "APic_" + System.currentTimeMillis() + ".png",  qiNiuUpLoadUtil.getToken(), index);
            } else {
                // The loading dialog stays up until the request callback hides it.
                createCommunityInfoReq();
            }
        }

    }

    @Override
    public void onUpLoadFail(int statusCode, String key, Object object) {
        // A failed upload stops the chain; nothing is sent, and the paths collected so far are
        // cleared by the next submit.
        hideLoadingDialog();
        Toa("上传失败");
        MLog.d("aaaaa", "statusCode=" + statusCode + "@key=" + key);
    }

    @Override
    public void onUpLoading(String key, double percent, Object object) {
    }

    @Override
    public void onSelectFile(boolean isPhoto, boolean success, List<LocalMedia> pathList) {
        // isVideo follows the latest pick of either kind.
        this.isVideo = !isPhoto;
        if (isPhoto) {
            // Turns submit on only if text is already present.
            enableSubmit(true);
            gridMoreImgUtil.setEmptyView(true);
            iv_SelectVideo.setVisibility(View.GONE);
            iv_PlayBtn.setVisibility(View.GONE);
            rv_Select.setVisibility(View.VISIBLE);
            // Each picked item is added to the grid as a file at its compressed path, with resId
            // 1.
            for (int i = 0; i < pathList.size(); i++) {
                Entity_ImgInfo imgInfo = new Entity_ImgInfo();
                imgInfo.setFile(new File(pathList.get(i).getCompressPath()));
                imgInfo.setResId(1);
                gridMoreImgUtil.setRealData(imgInfo);
            }
            // Gives the list back to the picker so its selection and the grid stay in the same
            // order for delete and preview.
            popSelectPicVideo.setSelected(pathList);
        } else {
            enableSubmit(true);
            // Only the first returned item is used as the video.
            LocalMedia video = pathList.get(0);
            videoMedia = video;
            // Uses the Android Q copy path when it is non-empty, otherwise the original path.
            File VideoFile = new File(TextUtils.isEmpty(video.getAndroidQToPath()) ? video.getPath() : video.getAndroidQToPath());
            iv_SelectVideo.setVisibility(View.GONE);
            videoFile = VideoFile;
            video_layout.setVisibility(View.VISIBLE);
            iv_PlayBtn.setVisibility(View.VISIBLE);
            rv_Select.setVisibility(View.GONE);
            // The cover is loaded from the video file itself.
            GlideUtil.setImgByFile(iv_SelectVideo2, videoFile);
        }
    }

    @Override
    public void onDismiss() {
        // Closes the screen when a popup reports dismissal.
        finish();
    }

    @Override
    public void delete(int position) {
        // Removes the same position from the picker's selection and from the grid; removing it
        // from only one would shift later deletes and previews onto the wrong picture.
        popSelectPicVideo.getSelected().remove(position);
        gridMoreImgUtil.removeData(position);
        // Once the last picture is gone the add button returns and submit follows the text again.
        if (gridMoreImgUtil.getPicFiles()==null||gridMoreImgUtil.getPicFiles().size()==0){
            iv_SelectVideo.setVisibility(View.VISIBLE);
            iv_PlayBtn.setVisibility(View.GONE);
            rv_Select.setVisibility(View.GONE);
            enableSubmit(false);

        }

    }

    @Override
    public void choose() {
        popSelectPicVideo.checkPicPermiss();
    }

    @Override
    public void preview(int position) {
        // Opens the library's external preview at position over the picker's selection list, which
        // must match the grid order; deletes made there come back through broadcastReceiver.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3)
                .setPictureStyle(mPictureParameterStyle)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position,popSelectPicVideo.getSelected());
    }

    /**
     * Repeats the delete steps for removals made inside the external preview, using the position
     * extra carried by the library's broadcast.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.luck.picture.lib.action.delete_preview_position":
                    int position = intent.getExtras().getInt("position");
                    popSelectPicVideo.getSelected().remove(position);
                    gridMoreImgUtil.removeData(position);
                    if (gridMoreImgUtil.getPicFiles() == null || gridMoreImgUtil.getPicFiles().size() == 0) {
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
     * Sets the submit state from the trimmed text alone: "   " keeps it disabled and " a " enables
     * it.
     */
    private void enableSubmit(boolean isEnabled) {
        tvSubmit.setEnabled(!TextUtils.isEmpty(et_PublishInfo.getText().toString().trim()));
    }
}
