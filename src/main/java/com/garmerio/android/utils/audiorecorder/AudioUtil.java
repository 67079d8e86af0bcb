/*
 * Records one MP3 clip into the app's external cache and relays its events to a single
 * OnAudioListener. The constructor sets up the recorder library, fixes the output path once, and
 * installs a callback that relays start, progress and stop events. Pause, resume and reset events
 * are not relayed. Recording begins only after the permission request in startRecordAudio is
 * granted. playAudio is separate: it hands a path to AudioPlayerManager with callbacks that do
 * nothing.
 */
package com.garmerio.android.utils.audiorecorder;

import android.Manifest;
import android.content.Context;

import com.czt.mp3recorder.Mp3Recorder;
import com.czt.mp3recorder.Mp3RecorderUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.utils.L;

import java.io.File;
import java.util.List;

public class AudioUtil {

    /**
     * Created once in init and reused for every start, stop, pause and resume call on this
     * instance.
     */
    Mp3Recorder mRecorder;

    protected Context context;
    protected String path;
    protected OnAudioListener onAudioListener;

    public AudioUtil(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        Mp3RecorderUtil.init(context, false);
        mRecorder = new Mp3Recorder();
        // The path is chosen once per instance, so every recording made through the same AudioUtil
        // writes to the same file name.
        path = getAudioPath();

        // The callback reads onAudioListener when each event fires, so a listener set after
        // construction still receives events.
        mRecorder
                .setOutputFile(path)
                .setMaxDuration(15)
                .setCallback(new Mp3Recorder.Callback() {
                    @Override
                    public void onStart() {
                        if (onAudioListener != null) {
                            onAudioListener.onStart(AudioUtil.this);
                        }
                    }

                    @Override
                    public void onStop(int type) {
                        if (onAudioListener != null) {
                            // Passes the recorder's stop type through unchanged, together with the
                            // fixed output path.
                            onAudioListener.onStop(AudioUtil.this, type, path);
                        }
                    }

                    @Override
                    public void onRecording(double duration, double volume) {
                        if (onAudioListener != null) {
                            onAudioListener.onProgress(AudioUtil.this, duration);
                        }
                    }

                    @Override
                    public void onMaxDurationReached() {
                        //录音达到上限
                        if (onAudioListener != null) {
                            // Reaching the limit is reported as a stop with type 999, which
                            // differs from the 3 that stopRecord and onDestroy pass to the
                            // recorder.
                            onAudioListener.onStop(AudioUtil.this, 999, path);
                        }
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onResume() {
                    }

                    @Override
                    public void onReset() {
                    }
                });

    }

    private String getAudioPath() {
        // Builds a VoiceManager/audio folder under the external cache directory and creates it,
        // with any missing parents, when it is absent.
        String filePath = context.getExternalCacheDir().getAbsolutePath() + "/VoiceManager/audio/";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        // The file name is System.currentTimeMillis() at construction plus an .mp3 suffix.
        String mFileName = filePath + System.currentTimeMillis() + ".mp3";

        L.d("aaaaa", "录音path=" + filePath);

        return mFileName;
    }

    /**
     * Asks for storage and microphone permissions first. The recorder is started only from the
     * granted callback, so this method can return before recording begins.
     */
    public void startRecordAudio() {
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.RECORD_AUDIO).build();

        Acp.getInstance(context).request(options, new AcpListener() {
            @Override
            public void onGranted() {
                mRecorder.start();
            }

            @Override
            public void onDenied(List<String> permissions) {
                // On denial only a toast is shown, and the listener receives no event.
                ToastUtils.show("权限拒绝");
            }
        });
    }

    public void stopRecord() {
        // Uses the same stop type 3 as onDestroy, so a listener cannot tell a manual stop from
        // teardown by the type alone.
        mRecorder.stop(3);
    }

    public void pauseRecord() {
        mRecorder.pause();
    }

    public void resumeRecord() {
        mRecorder.resume();
    }

    public void onDestroy() {
        mRecorder.stop(3);
    }

    /**
     * Replaces any earlier listener. Passing null silences all relayed events, since each relay
     * checks for null first.
     */
    public void setOnAudioListener(OnAudioListener onAudioListener) {
        this.onAudioListener = onAudioListener;
    }


    /**
     * Plays the given path, which shadows the recording path field. Every callback is empty, so
     * playback progress, completion and errors are not reported to callers.
     */
    public void playAudio(String path) {

        AudioPlayerManager.get()
                .setDataSource(path)
                .setCallback(new PlayerCallback() {

                    @Override
                    public void onPreparing(Object dataSource, AudioPlayerManager player) {

                    }

                    @Override
                    public void onPlaying(Object dataSource, AudioPlayerManager player) {

                    }

                    @Override
                    public void onPause(Object dataSource, AudioPlayerManager player) {

                    }

                    @Override
                    public void onGetMaxDuration(int maxDuration) {
                        // 总时长
                    }

                    @Override
                    public void onSeeking(Object dataSource, AudioPlayerManager player) {

                    }

                    @Override
                    public void onStop(Object dataSource, AudioPlayerManager player) {

                    }

                    @Override
                    public void onError(Object dataSource, AudioPlayerManager player) {

                    }

                    @Override
                    public void onFinished(Object dataSource, AudioPlayerManager player) {
                        //播放结束
                    }


                    @Override
                    public void onProgress(int progress, Object dataSource, AudioPlayerManager player) {

                    }

                    @Override
                    public void onBufferingUpdate(int percent, AudioPlayerManager player) {
                        //播放缓冲
                    }

                }).start();
    }


}
