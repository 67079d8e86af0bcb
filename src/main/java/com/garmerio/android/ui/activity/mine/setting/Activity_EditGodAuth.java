/*
 * Screen that creates a new user skill for a game, or edits an existing one, and submits the whole
 * form in a single add-skill request. When opened with a skill, the form is filled asynchronously
 * from a detail request. The picture, location and audio come back from other screens through
 * onActivityResult. The picked image is uploaded first, and only the path from a successful
 * upload, kept in picPath, is submitted. Price arrives through choose and the unit through an
 * event bus message, and a successful submit posts EventBusCode 102 and closes the screen.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.entity.Entity_Skill;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.entity.find.Entity_GameInfo;
import com.garmerio.android.im.event.MessageEvent;
import com.garmerio.android.ui.activity.mine.edit_user_info.Activity_EditMyAudio;
import com.garmerio.android.ui.activity.publish.Activity_Map;
import com.garmerio.android.ui.dialog.ToAuthDialog;
import com.garmerio.android.ui.fragment.find.userinfo.ChooseSkillPriceUnitFragment;
import com.garmerio.android.ui.popwindows.publish.GlideEngine;
import com.garmerio.android.utils.L;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.mine.Request_addUserSkill;
import com.garmerio.android.utils.net.request.skill.Request_userSkillDetail;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.qiniu.QiNiuUpLoadUtil;
import com.garmerio.android.utils.qiniu.UpLoadFileListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 大神认证
 */
public class Activity_EditGodAuth extends BaseActivity implements OnToolBarListener, UpLoadFileListener, PriceOptionChooseFragment.ChooseCallback {
    @BindView(R.id.iv_SelectImage)
    ImageView iv_SelectImage;
    @BindView(R.id.et_DuanWei)
    EditText et_DuanWei;
    @BindView(R.id.et_Zone)
    EditText et_Zone;
    @BindView(R.id.et_Label)
    EditText et_Label;
    @BindView(R.id.tv_Address)
    TextView tv_Address;
    @BindView(R.id.tv_Music)
    TextView tv_Music;

    @BindView(R.id.mytoolbar)
    MyToolBar myToolBar;

    @BindView(R.id.et_Time)
    EditText et_Time;
    @BindView(R.id.et_Position)
    EditText et_Position;
    @BindView(R.id.et_Desc)
    EditText et_Desc;
    @BindView(R.id.et_Price)
    TextView et_Price;
    @BindView(R.id.et_Unit)
    TextView et_Unit;

    /**
     * True only when the screen was opened with an entitySkill extra, and only then does the
     * submit request carry that skill's id.
     */
    private boolean isEdit;

    /**
     * Created in initData, while bindEvent registers this activity as its listener, so bindEvent
     * relies on initData having run first.
     */
    protected QiNiuUpLoadUtil qiNiuUpLoadUtil;

    /**
     * Built on the first right-button tap and reused for every later tap.
     */
    private ToAuthDialog toAuthDialog;

    private LatLng latLng;//经纬度
    private String address;//具体地址

    /**
     * Supplies industryLeafId on submit. In edit mode it is replaced by a new Entity_GameInfo
     * holding only the skill's industry leaf id, even if a gameInfo extra was also present.
     */
    Entity_GameInfo gameInfo;


    /**
     * Path returned by onUpLoadSucess, not the local file, and null until an upload succeeds.
     */
    private String picPath;
    /**
     * Path read from the "path" extra of the audio result, sent as voiceDesc.
     */
    private String musicPath;

    private Entity_Skill entitySkill;

    /**
     * Each open overload puts a single extra. Because initData checks entitySkill after gameInfo,
     * only the entitySkill overload switches the screen into edit mode.
     */
    public static void open(Context context, Entity_GameInfo gameInfo) {
        Intent intent = new Intent(context, Activity_EditGodAuth.class);
        intent.putExtra("gameInfo", gameInfo);
        context.startActivity(intent);
    }

    public static void open(Context context, Entity_Skill entitySkill) {
        Intent intent = new Intent(context, Activity_EditGodAuth.class);
        intent.putExtra("entitySkill", entitySkill);
        context.startActivity(intent);
    }

    /**
     * For edit mode the toolbar title changes to the edit-skill text, the detail request starts
     * and returns later, and the placeholder gameInfo is set at once so a submit before the
     * response can still read an id.
     */
    @Override
    public void initData() {
        qiNiuUpLoadUtil = new QiNiuUpLoadUtil(this);
        Serializable gameInfo = getIntent().getSerializableExtra("gameInfo");
        if (gameInfo != null) {
            this.gameInfo = (Entity_GameInfo) gameInfo;
        }
        Serializable skill = getIntent().getSerializableExtra("entitySkill");
        if (skill != null) {
            isEdit = true;
            myToolBar.setTitle("编辑技能");
            entitySkill = (Entity_Skill) skill;
            getSkillDetailReq(entitySkill.getId());
            this.gameInfo = new Entity_GameInfo();
            this.gameInfo.setId(entitySkill.getIndustryLeafId());
        }
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        qiNiuUpLoadUtil.setUpLoadFileListener(this);
        myToolBar.setOnToolBarListener(this);
    }


    @Override
    public void onLeftEvent(View v) {
        finish();
    }

    @Override
    public void onRightEvent(View v, boolean isRight) {
        if (toAuthDialog == null) {
            toAuthDialog = new ToAuthDialog(this, this);
        }
        toAuthDialog.show();
    }

    /**
     * One handler for every bound view, split by id. Price and unit open dialog fragments whose
     * picks come back through choose and onEventMessage. The image goes through a storage
     * permission check, and the address needs location and storage permissions before the map
     * opens.
     */
    @OnClick({R.id.iv_SelectImage, R.id.tv_CommitOrder, R.id.tv_Address, R.id.tv_Music, R.id.et_Unit, R.id.et_Price})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.et_Price:
                PriceOptionChooseFragment priceOptionChooseFragment = PriceOptionChooseFragment.Companion.newInstance(false);
                priceOptionChooseFragment.show(getSupportFragmentManager(), "price");
                break;
            case R.id.et_Unit:
                ChooseSkillPriceUnitFragment chooseSkillPriceUnitFragment = ChooseSkillPriceUnitFragment.Companion.newInstance();
                chooseSkillPriceUnitFragment.show(getSupportFragmentManager(), "chooseSkill");
                break;
            case R.id.tv_CommitOrder://提交
                commitAuthInfoReq();
                break;
            case R.id.iv_SelectImage://选择图片
                // 800 becomes the picker's request code and is matched again in onActivityResult.
                checkPicPermiss(800);
                break;
            case R.id.tv_Music://录制声音
                Activity_EditMyAudio.openResult(this, true);
                break;
            case R.id.tv_Address://地址
                Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        Activity_Map.open(Activity_EditGodAuth.this);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        Toa("位置权限获取失败，无法获取位置");
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and null data are ignored for every request code.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // Keeps the path and changes the label to the recorded text, without playing or
                // checking the file.
                case 3000://录音
                    if (data != null&&data.hasExtra("path")) {
                        musicPath=data.getStringExtra("path");
                        tv_Music.setText("已录制");
                    }
                    break;
                case 1001://地图选点
                    // Both latLng and address come from the map result, and the address text is
                    // shown as returned.
                    if (data != null && data.hasExtra("latLng")) {
                        latLng = data.getParcelableExtra("latLng");
                        address = data.getStringExtra("address");
                        tv_Address.setText(address);
                    }
                    break;
                case 800://选择图片
                case 801:
                    // Only the first selected item is used. The picker is configured for exactly
                    // one image.
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    if (mediaList != null && mediaList.size() > 0) {
                        LocalMedia mLocalMedia = mediaList.get(0);

                        // A null compressed path becomes an empty path, which never exists, so
                        // this case ends in the failure toast instead of a NullPointerException
                        // from new File(null).
                        File file = new File(mLocalMedia.getCompressPath() == null ? "" : mLocalMedia.getCompressPath());
                        L.i("file图片----》", file.exists() + "");
                        if (file.exists()) {
                            // The key is "APic_" plus the current milliseconds plus ".png", so two
                            // picks in different milliseconds get different keys. requestCode is
                            // passed as the last argument.
                            qiNiuUpLoadUtil.upLoadFile(file, "APic_" + System.currentTimeMillis() + ".png", qiNiuUpLoadUtil.getToken(), requestCode);
                        } else {
                            Toa("获取图片失败");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 提交技能认证请求
     */
    private void commitAuthInfoReq() {
        // Reads every field at tap time. Empty inputs go as empty strings, while picPath, address
        // and musicPath are null if they were never set.
        showLoadingDialog();
        Request_addUserSkill request_addUserSkill = new Request_addUserSkill();
        if (isEdit) {
            request_addUserSkill.id = entitySkill.getId();
        }
        request_addUserSkill.industryLeafId = gameInfo.getId();
        request_addUserSkill.imgUrl = picPath;
        request_addUserSkill.levelDesc = et_DuanWei.getText().toString();
        request_addUserSkill.locationDesc = et_Zone.getText().toString();
        request_addUserSkill.labelDesc = et_Label.getText().toString();

        request_addUserSkill.positionDesc = et_Position.getText().toString();
        request_addUserSkill.areaName = address;
        request_addUserSkill.timeDesc = et_Time.getText().toString();
        request_addUserSkill.voiceDesc = musicPath;
        request_addUserSkill.introductionDesc = et_Desc.getText().toString();
        request_addUserSkill.price = et_Price.getText().toString();
        request_addUserSkill.unit = et_Unit.getText().toString();

        // Object.class is given as the response type because only the success flag and message are
        // used here.
        OkGoUtil.getInstance().sendRequest(Object.class, request_addUserSkill, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                Toa(msg);
                // The server message is shown in both cases. On success, EventBusCode 102 is
                // posted to subscribers before the screen closes.
                if (isSucess) {
                    EventBus.getDefault().post(new EventBusCode(102));
                    finish();

                }
                // Runs for both outcomes, so the dialog is hidden even after finish was called.
                hideLoadingDialog();
            }

            @Override
            public void onResponseFail(int code, String msg) {
                // Shows a fixed failure text; the server's msg is not displayed.
                Toa("获取数据失败");
                hideLoadingDialog();
            }
        });
    }


    /**
     * 检测存储权限
     *
     * @param what 图片选择的请求码
     */
    private void checkPicPermiss(final int what) {
        // what is captured by the callback and forwarded as the picker's request code, so the
        // result returns to onActivityResult under that same code.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                selectPicFromPhoto(what);

            }

            @Override
            public void onDenied(List<String> permissions) {
                // Shows the list of denied permissions, and the picker is not opened.
                Toa(permissions.toString() + "权限拒绝");
            }
        });
    }

    /**
     * 去选择图片
     */
    private void selectPicFromPhoto(int code) {
        // Single-image picker with camera, square crop and compression enabled, which is why
        // onActivityResult reads getCompressPath rather than the original path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .cameraFileName(".png")// 重命名拍照文件名
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步false或异步true 压缩 默认同步
                .isDragFrame(true)
                .forResult(code);
    }

    /**
     * 获取图片目录
     *
     * @return 目录路径
     */
    private String getPath() {
        // The directory is created if missing. The mkdirs result is ignored, so an existing
        // directory and a failed creation both return the same path.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }

        return path;
    }

    /**
     * 七牛回调
     *
     * @param progress
     */
    @Override
    public void onUpLoading(String key, double progress, Object obj) {
        // Each progress callback shows the uploading dialog again, and success or failure hides
        // it.
        showLoadingDialog("正在上传中...");
    }

    @Override
    public void onUpLoadSucess(String key, String path, Object obj) {
        hideLoadingDialog();
        picPath = path;
        GlideUtil.setImgByUrl(iv_SelectImage, path);
        L.d("aaaaa", "key=" + key + "path=" + path);
    }

    @Override
    public void onUpLoadFail(int index, String key, Object obj) {
        // picPath keeps any earlier successful upload, so a failed retry does not clear it.
        hideLoadingDialog();
        Toa("上传失败");
    }

    /**
     * The callback parameter shadows the entitySkill field, so the field keeps the skill from the
     * intent. The audio label changes only when voiceDesc is non-empty, and a failed or empty
     * response leaves the form as it is.
     */
    private void getSkillDetailReq(String skillId) {
        OkGoUtil.getInstance().sendRequest(Entity_Skill.class, new Request_userSkillDetail(skillId), new OnNetResponseListener<Entity_Skill>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_Skill entitySkill) {

                if (isSucess && entitySkill != null) {
                    GlideUtil.setImgByUrl(iv_SelectImage, entitySkill.getImgUrl());
                    et_DuanWei.setText(entitySkill.getLevelDesc());
                    et_Zone.setText(entitySkill.getLocationDesc());
                    et_Label.setText(entitySkill.getLabelDesc());
                    et_Position.setText(entitySkill.getPositionDesc());
                    tv_Address.setText(entitySkill.getAreaName());
                    et_Time.setText(entitySkill.getTimeDesc());
                    et_Desc.setText(entitySkill.getIntroductionDesc());
                    et_Price.setText(entitySkill.getPrice());
                    et_Unit.setText(entitySkill.getUnit());
                    if (!TextUtils.isEmpty(entitySkill.getVoiceDesc())) {
                        tv_Music.setText("已录制");
                    }
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        // Handles the set_skill_price_unit event on the main thread, casting its data to the unit
        // String. Other event types are ignored.
        if (event.getType() == "set_skill_price_unit") {
            String obj = (String) event.getData();
            et_Unit.setText(obj);
        }
    }

    @Override
    public void choose(String price) {
        et_Price.setText(price);
    }

    @Override
    protected boolean openEventBus() {
        return true;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_godauth;
    }
}
