// Stand-in for skin-support 4.x (skin.support.SkinCompatManager), which Maven Central doesn't serve.
// Keeps the registered inflaters and the two tint switches, and loads the saved skin. No skin
// package ships with the app, so the saved skin is always the default one: loading it changes
// nothing on screen, and views inflate as they are written in the layouts.
package skin.support;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import skin.support.app.SkinLayoutInflater;

public class SkinCompatManager {
    private static volatile SkinCompatManager sInstance;

    private final List<SkinLayoutInflater> mInflaters = new ArrayList<>();
    private boolean mSkinStatusBarColorEnable = true;
    private boolean mSkinWindowBackgroundEnable = true;
    /** Name of the loaded skin; "" is the default skin. */
    private String mSkinName = "";

    private SkinCompatManager() {
    }

    public static SkinCompatManager withoutActivity(Application application) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager();
                }
            }
        }
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        if (inflater != null) {
            mInflaters.add(inflater);
        }
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return Collections.unmodifiableList(mInflaters);
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        mSkinStatusBarColorEnable = enable;
        return this;
    }

    public boolean isSkinStatusBarColorEnable() {
        return mSkinStatusBarColorEnable;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        mSkinWindowBackgroundEnable = enable;
        return this;
    }

    public boolean isSkinWindowBackgroundEnable() {
        return mSkinWindowBackgroundEnable;
    }

    /** Loads the saved skin. Only the default skin exists, so this restores the default skin. */
    public void loadSkin() {
        mSkinName = "";
    }

    public String getCurSkinName() {
        return mSkinName;
    }
}
