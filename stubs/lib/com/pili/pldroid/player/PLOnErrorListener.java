// Stand-in for PLDroidPlayer 2.x (com.pili.pldroid.player), which Maven Central doesn't serve: told when the source
// can't be played; returns true when the app handled it.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    int MEDIA_ERROR_UNKNOWN = -1;
    int ERROR_CODE_OPEN_FAILED = -2;
    int ERROR_CODE_IO_ERROR = -3;

    boolean onError(int errorCode);
}
