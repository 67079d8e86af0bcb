/*
 * Records, previews and uploads a short voice clip for the profile. Holding rl_RecordAudio drives
 * AudioUtil: touch down starts a recording, and lifting any finger or a cancel stops it. Progress
 * callbacks store the elapsed whole seconds in tv_Time's tag, and onStop accepts the clip only
 * when that tag reaches 3. The toolbar's right action uploads the accepted file through
 * QiNiuUpLoadUtil. On success the path goes back to the caller as a result or is saved with an
 * edit request, and initVoice preloads any saved voice, again on EventBusCode 103.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.commonsdk.statistics.common.MLog;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.utils.L;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.audiorecorder.AudioUtil;
import com.garmerio.android.utils.audiorecorder.MediaPlayerHolder;
import com.garmerio.android.utils.audiorecorder.OnAudioListener;
import com.garmerio.android.utils.audiorecorder.PlaybackInfoListener;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.mine.Request_editUserInfo;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.qiniu.QiNiuUpLoadUtil;
import com.garmerio.android.utils.qiniu.UpLoadFileListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Activity_EditMyAudio extends BaseActivity implements
        OnToolBarListener,
        OnAudioListener,
        UpLoadFileListener,
        PlaybackInfoListener {

    @BindView(R.id.toolBar)
    MyToolBar myToolBar;
    @BindView(R.id.tv_Time)
    TextView tv_Time;
    @BindView(R.id.circleView1)
    View circleView1;
    @BindView(R.id.circleView2)
    View circleView2;
    @BindView(R.id.tv_RecordView)
    LinearLayout tv_RecordView;//没有录制面板
    @BindView(R.id.tv_RecordSucessView)
    LinearLayout tv_RecordSucessView;//录制完成或者播放面板
    @BindView(R.id.tv_AudioTime)
    TextView tv_AudioTime;//试听
    @BindView(R.id.rl_RecordAudio)
    RelativeLayout rl_RecordAudio;

    AudioUtil audioUtil;
    /**
     * Set only by onStop when a recording reaches 3 s. While it is empty, the right action does
     * nothing and preview falls back to the saved voice.
     */
    protected String audioPath;
    /**
     * True only when the launch intent carries the extra set by openResult. A successful upload
     * then returns the path rather than saving it, and initVoice ignores the saved voice.
     */
    protected boolean isToResult;
    /**
     * True between onStart and onStop; onProgress ignores callbacks outside that window.
     */
    protected boolean isRecording;

    protected MediaPlayerHolder mediaPlayerIngHolder;
    protected QiNiuUpLoadUtil qiNiuUpLoadUtil;

    public static void open(Context context) {
        Intent intent = new Intent(context, Activity_EditMyAudio.class);
        context.startActivity(intent);
    }

    /**
     * Starts for a result with request code 3000. The caller gets RESULT_OK with a "path" extra
     * only after a successful upload.
     */
    public static void openResult(Activity context, boolean isToResult) {
        Intent intent = new Intent(context, Activity_EditMyAudio.class);
        intent.putExtra("isToResult", isToResult);
        context.startActivityForResult(intent, 3000);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_myaudio;
    }

    /**
     * isToResult must be read before initVoice, and mediaPlayerIngHolder must exist before
     * initVoice calls loadMedia. bindEvent registers a listener on qiNiuUpLoadUtil, so it depends
     * on the instance created here.
     */
    @Override
    public void initData() {
        if (getIntent().hasExtra("isToResult")) {
            isToResult = getIntent().getBooleanExtra("isToResult", false);
        }
        qiNiuUpLoadUtil = new QiNiuUpLoadUtil(this);
        audioUtil = new AudioUtil(this);
        audioUtil.setOnAudioListener(this);
        mediaPlayerIngHolder = new MediaPlayerHolder();
        mediaPlayerIngHolder.setmPlaybackInfoListener(this);
        initVoice();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        qiNiuUpLoadUtil.setUpLoadFileListener(this);
        myToolBar.setOnToolBarListener(this);
        // Returning true consumes the whole gesture, so later UP and CANCEL events reach this
        // listener. Because of ACTION_POINTER_UP, a second finger lifting also stops the
        // recording.
        rl_RecordAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int state = event.getActionMasked();
                switch (state) {
                    case MotionEvent.ACTION_DOWN://按下
                        audioUtil.startRecordAudio();
                        break;
                    case MotionEvent.ACTION_UP://抬起
                    case MotionEvent.ACTION_POINTER_UP://其他手指抬起
                    case MotionEvent.ACTION_CANCEL:
                        audioUtil.stopRecord();
                        break;
                }
                return true;
            }
        });
    }

    @OnClick({R.id.tv_AudioTime, R.id.tv_ClearAudio})
    public void click(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_AudioTime://试听
                // Preview prefers the new local recording and plays the saved voice preloaded by
                // initVoice only when there is none.
                if (!TextUtils.isEmpty(audioPath)) {
                    audioUtil.playAudio(audioPath);
                } else if (!TextUtils.isEmpty(UserInstance.getInstance().readUserInfo().getVoiceAuthentication())) {
                    mediaPlayerIngHolder.play();
                }

                break;
            // Re-record only swaps the panels. audioPath keeps the last accepted clip until a new
            // recording replaces it.
            case R.id.tv_ClearAudio://重录
                tv_RecordSucessView.setVisibility(View.GONE);
                tv_RecordView.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean isLoadingStatus) {
        // Does nothing without an accepted recording. The current time in milliseconds keeps each
        // upload key distinct, in the form AVoice_<millis>.mp3.
        if (!TextUtils.isEmpty(audioPath)) {
            qiNiuUpLoadUtil.upLoadFile(audioPath, "AVoice_" + System.currentTimeMillis() + ".mp3", qiNiuUpLoadUtil.getToken(), null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioUtil != null)
            audioUtil.onDestroy();
        if (mediaPlayerIngHolder != null) {
            mediaPlayerIngHolder.release();
            mediaPlayerIngHolder = null;
        }
    }

    @Override
    public void onPlaybackCompleted() {

    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onPositionChanged(int position) {

    }

    /**
     * Duration arrives in milliseconds and integer division shows whole seconds: 7850 displays as
     * 7″.
     */
    @Override
    public void onDurationChanged(int duration) {
        tv_AudioTime.setText(duration / 1000 + "″");
        L.e("aaaaa", "duration=" + duration);
    }

    /**
     * progress is taken as milliseconds, so 4200.0 becomes 4 s. The tag keeps the latest
     * whole-second count for onStop to read.
     */
    @Override
    public void onProgress(AudioUtil audioUtil, double progress) {
        if (isRecording) {
            int recorderSeconds = (int) (progress / 1000);
            tv_Time.setText(recorderSeconds + "s");
            tv_Time.setTag(recorderSeconds);
            tv_Time.setTextColor(Color.parseColor("#00A0E9"));
        }
    }

    /**
     * The clip is accepted only when the last tag is 3 or more. A tag of 2 shows the too-short
     * message and leaves audioPath unchanged, while a tag of 5 stores path and shows 5″. The
     * recording circles are hidden in both cases.
     */
    @Override
    public void onStop(AudioUtil audioUtil, int state, String path) {
        L.e("aaaaa", "onStop=" + state);
        isRecording = false;
        // 录制过短时可能还没有进度回调，此时按0秒处理
        Object timeTag = tv_Time.getTag();
        int recorderSeconds = timeTag == null ? 0 : Integer.valueOf(timeTag.toString());
        if (recorderSeconds < 3) {
            tv_Time.setText("录制时间低于3s");
            tv_Time.setTextColor(Color.parseColor("#FF3737"));
        } else {
            audioPath = path;
            tv_Time.setText("按住说话3-15s");
            tv_Time.setTextColor(Color.parseColor("#858585"));
            tv_AudioTime.setText(recorderSeconds + "″");
            tv_RecordSucessView.setVisibility(View.VISIBLE);
            tv_RecordView.setVisibility(View.GONE);
        }
        circleView1.setVisibility(View.INVISIBLE);
        circleView2.setVisibility(View.INVISIBLE);
    }

    /**
     * Clearing the tag stops an earlier recording's seconds from being counted by onStop for this
     * one.
     */
    @Override
    public void onStart(AudioUtil audioUtil) {
        circleView1.setVisibility(View.VISIBLE);
        circleView2.setVisibility(View.VISIBLE);
        tv_Time.setTag(null);
        isRecording = true;
    }

    /**
     * Saves only voiceAuthentication. No loading dialog is shown, success posts EventBusCode 102,
     * and the server message is not shown.
     */
    private void editUserInfoReq(String voiceAuthentication) {
        Request_editUserInfo requestEditUserInfo = new Request_editUserInfo();
        requestEditUserInfo.voiceAuthentication = voiceAuthentication;
        OkGoUtil.getInstance().sendRequest(Object.class, requestEditUserInfo, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean success, int code, String msg, Object datas) {
                if (success) {
                    EventBus.getDefault().post(new EventBusCode(102));
                }
            }

            @Override
            public void onResponseFail(int code, String failMessage) {
                Toa("获取数据失败");
            }
        });

    }

    /**
     * showLoadingDialog is called on every progress callback; only the success or failure callback
     * hides it.
     */
    @Override
    public void onUpLoading(String key, double percent, Object tag) {
        showLoadingDialog("正在上传中...");
    }

    /**
     * In result mode the uploaded path is returned under "path" and the screen closes; otherwise
     * the path is saved to the profile and the screen stays open.
     */
    @Override
    public void onUpLoadSucess(String key, String path, Object tag) {
        hideLoadingDialog();
        MLog.d("aaaaa", "key=" + key + "path=" + path);
        if (isToResult) {
            Intent intent = new Intent();
            intent.putExtra("path", path);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            editUserInfoReq(path);
        }
    }

    @Override
    public void onUpLoadFail(int state, String key, Object tag) {
        hideLoadingDialog();
        Toa("上传失败");
    }

    /**
     * Turns on EventBus registration in the base class, so eventBus below receives events.
     */
    @Override
    protected boolean openEventBus() {
        return true;
    }

    /**
     * Only code 103 is handled; it reruns initVoice, which reloads the saved voice and resets the
     * panels.
     */
    @Subscribe
    public void eventBus(EventBusCode eventBusCode) {
        if (eventBusCode == null) return;
        int tag = eventBusCode.getCode();
        if (tag == 103) {
            initVoice();
        }
    }

    /**
     * In result mode the saved voice is ignored, so the recording panel shows. Otherwise a
     * non-empty saved path is preloaded for preview and the finished panel shows.
     */
    private void initVoice() {
        String path = isToResult ? null : UserInstance.getInstance().readUserInfo().getVoiceAuthentication();
        if (!TextUtils.isEmpty(path)) {
            mediaPlayerIngHolder.loadMedia(path);
            tv_RecordSucessView.setVisibility(View.VISIBLE);
            tv_RecordView.setVisibility(View.GONE);
        } else {
            tv_RecordSucessView.setVisibility(View.GONE);
            tv_RecordView.setVisibility(View.VISIBLE);
        }
    }

}
