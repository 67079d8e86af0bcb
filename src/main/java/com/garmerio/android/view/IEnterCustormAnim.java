// A custom entrance / exit animation for EnterRoomAnimFrameLayout (null there means the default fly-in).
package com.garmerio.android.view;

import android.animation.AnimatorSet;
import android.view.View;

public interface IEnterCustormAnim {

    AnimatorSet startAnim(EnterRoomAnimFrameLayout enterRoomAnimFrameLayout, View rootView);

    AnimatorSet endAnim(EnterRoomAnimFrameLayout enterRoomAnimFrameLayout, View rootView);
}
