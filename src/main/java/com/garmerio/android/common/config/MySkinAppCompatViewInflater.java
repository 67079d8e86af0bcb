// The app's AppCompat skin inflater that App.initSkin adds to skin-support. The app ships only the default skin,
// so it builds the same views as skin-support's own AppCompat inflater.
package com.garmerio.android.common.config;

import skin.support.app.SkinAppCompatViewInflater;

public class MySkinAppCompatViewInflater extends SkinAppCompatViewInflater {

    public MySkinAppCompatViewInflater() {
        super();
    }
}
