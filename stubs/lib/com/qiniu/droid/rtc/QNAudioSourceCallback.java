// Stand-in for Qiniu RTC (QNDroidRTC 2.x, com.qiniu.droid.rtc), which Maven Central doesn't serve: receives the captured
// microphone audio before it is sent. Nothing is captured here, so it is never called.
package com.qiniu.droid.rtc;

import java.nio.ByteBuffer;

public interface QNAudioSourceCallback {
    void onAudioSourceAvailable(ByteBuffer audioData, int size, long timestampNs);

    void onAudioSourceAvailable(ByteBuffer audioData, int size, int bitsPerSample, int sampleRate, int numberOfChannels, long timestampNs);
}
