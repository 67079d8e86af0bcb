// Stand-in for PLDroidPlayer 2.x (com.pili.pldroid.player), which Maven Central doesn't serve: told when the source
// is ready to play.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
