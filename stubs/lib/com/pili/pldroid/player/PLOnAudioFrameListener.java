// Stand-in for PLDroidPlayer 2.x (com.pili.pldroid.player), which Maven Central doesn't serve: receives decoded audio.
// The stand-in decodes nothing, so it is never called.
package com.pili.pldroid.player;

public interface PLOnAudioFrameListener {
    void onAudioFrameAvailable(byte[] pcmData, int sampleRate, int channelNum, int sampleNum);
}
