// Stand-in for Qiniu RTC (QNDroidRTC 2.x, com.qiniu.droid.rtc.QNRTCEngine), which Maven Central doesn't serve. Video
// push is not rebuilt: the engine captures and sends nothing. It only walks the room life cycle so the app's flow
// runs: joinRoom reports CONNECTING then CONNECTED, publishTracks (while connected) gives each track an id and
// reports onLocalPublished, leaveRoom reports IDLE and onRoomLeft. Events arrive on the main thread, none after
// destroy().
package com.qiniu.droid.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.droid.rtc.model.QNMergeTrackOption;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class QNRTCEngine {
    private static final AtomicInteger TRACK_IDS = new AtomicInteger();

    private final QNRTCSetting setting;
    private final QNRTCEngineEventListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<QNTrackInfo> published = new ArrayList<>();
    private QNRoomState state = QNRoomState.IDLE;
    private boolean destroyed;
    private boolean capturing;
    private QNAudioSourceCallback audioSourceCallback;

    private QNRTCEngine(QNRTCSetting setting, QNRTCEngineEventListener listener) {
        this.setting = setting;
        this.listener = listener;
    }

    public static QNRTCEngine createEngine(Context context, QNRTCSetting setting, QNRTCEngineEventListener listener) {
        return new QNRTCEngine(setting == null ? new QNRTCSetting() : setting, listener);
    }

    public QNTrackInfoBuilder createTrackInfoBuilder() {
        return new QNTrackInfoBuilder();
    }

    private void post(final Runnable event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    event.run();
                }
            }
        });
    }

    private void setState(final QNRoomState newState) {
        state = newState;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRoomStateChanged(newState);
            }
        });
    }

    /**
     * This only sets the flag that isCapturing reads, whereas the library's engine opens the
     * camera and microphone here.
     */
    public void startCapture() {
        capturing = true;
    }

    public void stopCapture() {
        capturing = false;
    }

    public boolean isCapturing() {
        return capturing;
    }

    public void joinRoom(String roomToken) {
        joinRoom(roomToken, null);
    }

    /**
     * The token and user data are never checked and no server is contacted, so any token connects,
     * whereas the library's engine reports a failed join through its listener.
     */
    public void joinRoom(String roomToken, String userData) {
        if (destroyed || state == QNRoomState.CONNECTING || state == QNRoomState.CONNECTED) {
            return;
        }
        setState(QNRoomState.CONNECTING);
        setState(QNRoomState.CONNECTED);
    }

    public void leaveRoom() {
        if (destroyed || state == QNRoomState.IDLE) {
            return;
        }
        published.clear();
        setState(QNRoomState.IDLE);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRoomLeft();
            }
        });
    }

    public QNRoomState getRoomState() {
        return state;
    }

    /** Publishes the tracks while in the room: each gets an id, then onLocalPublished reports them. */
    public void publishTracks(List<QNTrackInfo> trackInfoList) {
        if (destroyed || state != QNRoomState.CONNECTED || trackInfoList == null || trackInfoList.isEmpty()) {
            return;
        }
        final List<QNTrackInfo> tracks = new ArrayList<>();
        for (QNTrackInfo track : trackInfoList) {
            if (track == null || published.contains(track)) {
                continue;
            }
            if (track.getSourceType() != QNSourceType.AUDIO && !setting.isVideoEnabled()) {
                continue;
            }
            // The id is made here from the source type and a counter shared by every engine (the
            // third id handed out for a video track is local-video-3), rather than coming from a
            // room server as in the library.
            track.setTrackId("local-" + track.getSourceType().name().toLowerCase(java.util.Locale.US) + "-" + TRACK_IDS.incrementAndGet());
            published.add(track);
            tracks.add(track);
        }
        if (tracks.isEmpty()) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onLocalPublished(tracks);
            }
        });
    }

    public void unPublishAudio() {
        for (int i = published.size() - 1; i >= 0; i--) {
            if (published.get(i).isAudio()) {
                published.remove(i);
            }
        }
    }

    public void unPublishTracks(List<QNTrackInfo> trackInfoList) {
        if (trackInfoList != null) {
            published.removeAll(trackInfoList);
        }
    }

    public List<QNTrackInfo> getLocalPublishedTracks() {
        return new ArrayList<>(published);
    }

    /** Applies each track's setMuted state; nothing is sent either way. */
    public void muteTracks(List<QNTrackInfo> trackInfoList) {
    }

    public void enableStatistics() {
    }

    public void setMergeStreamLayouts(List<QNMergeTrackOption> options, String mergeJobId) {
    }

    public void stopMergeStream(String mergeJobId) {
    }

    public void setAudioSourceCallback(QNAudioSourceCallback callback) {
        audioSourceCallback = callback;
    }

    public void setAudioVolumeCallback(QNTrackInfo trackInfo, QNAudioVolumeCallback callback) {
    }

    public void stopAudioProcessingDump() {
    }

    public void destroy() {
        destroyed = true;
        capturing = false;
        published.clear();
        state = QNRoomState.IDLE;
        audioSourceCallback = null;
        main.removeCallbacksAndMessages(null);
    }
}
