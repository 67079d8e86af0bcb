// Turns a plain bitmap (a downloaded chat bubble) into a stretchable NinePatchDrawable by writing the nine-patch
// chunk for the stretch regions that were added.
package com.garmerio.android.common.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class NinePatchBuilder {

    /**
     * Chunk colour meaning "this region is not a solid colour".
     */
    private static final int NO_COLOR = 0x00000001;

    private final Resources resources;
    private final Bitmap bitmap;
    private final int width;
    private final int height;
    private final List<Integer> xRegions = new ArrayList<>();
    private final List<Integer> yRegions = new ArrayList<>();

    public NinePatchBuilder(Resources resources, Bitmap bitmap) {
        this.resources = resources;
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    /**
     * Adds a horizontal stretch region from x to x + width.
     */
    public NinePatchBuilder addXRegion(int x, int width) {
        xRegions.add(x);
        xRegions.add(x + width);
        return this;
    }

    /**
     * Adds a horizontal stretch region of the given width in the middle of the bitmap.
     */
    public NinePatchBuilder addXCenteredRegion(int width) {
        int x = (this.width - width) / 2;
        return addXRegion(x, width);
    }

    public NinePatchBuilder addYRegion(int y, int height) {
        yRegions.add(y);
        yRegions.add(y + height);
        return this;
    }

    /**
     * Adds a vertical stretch region of the given height in the middle of the bitmap.
     */
    public NinePatchBuilder addYCenteredRegion(int height) {
        int y = (this.height - height) / 2;
        return addYRegion(y, height);
    }

    /**
     * Serialises the chunk in the layout of the framework's Res_png_9patch.
     */
    public byte[] buildChunk() {
        if (xRegions.isEmpty()) {
            addXRegion(0, width);
        }
        if (yRegions.isEmpty()) {
            addYRegion(0, height);
        }
        int numColors = (xRegions.size() + 1) * (yRegions.size() + 1);
        int size = 32 + 4 * (xRegions.size() + yRegions.size() + numColors);
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);// wasDeserialized
        buffer.put((byte) xRegions.size());
        buffer.put((byte) yRegions.size());
        buffer.put((byte) numColors);
        buffer.putInt(0);// xDivs offset, filled in by the framework
        buffer.putInt(0);// yDivs offset
        buffer.putInt(0);// padding left
        buffer.putInt(0);// padding right
        buffer.putInt(0);// padding top
        buffer.putInt(0);// padding bottom
        buffer.putInt(0);// colors offset
        for (int x : xRegions) {
            buffer.putInt(x);
        }
        for (int y : yRegions) {
            buffer.putInt(y);
        }
        for (int i = 0; i < numColors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }

    public NinePatchDrawable build() {
        return new NinePatchDrawable(resources, bitmap, buildChunk(), new Rect(), null);
    }
}
