// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAVideoEntity), which Maven Central doesn't
// serve. Not a decoded movie: the SVGA file is not fetched or decoded here, so the entity only names
// its source and carries a nominal size (750x750), frame rate (20 fps) and length (40 frames, 2 s),
// which is how long SVGAImageView "plays" it.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

import java.net.URL;

public class SVGAVideoEntity {
    private final URL source;
    private final SVGARect videoSize = new SVGARect(0, 0, 750, 750);
    private final int fps = 20;
    private final int frames = 40;

    public SVGAVideoEntity(URL source) {
        this.source = source;
    }

    public URL getSource() {
        return source;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
