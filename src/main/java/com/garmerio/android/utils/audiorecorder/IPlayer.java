/*
 * Declares player controls, with start overloaded to take a data source as a plain Object.
 */
package com.garmerio.android.utils.audiorecorder;

public interface IPlayer {
    void start(Object dataSource);

    void start();

    void pause();

    void resume();


    void seekTo(int time);

    void stop();


    void release();

}
