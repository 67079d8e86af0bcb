// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGACallback), which Maven Central doesn't
// serve: what an SVGAImageView reports while it plays.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
