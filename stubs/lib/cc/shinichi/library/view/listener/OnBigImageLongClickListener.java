// Stand-in for BigImageViewPager (cc.shinichi.library.view.listener.OnBigImageLongClickListener),
// which Maven Central doesn't serve: told of a long press on an image of the preview screen (the
// preview activity, the image view, the image's position in the list).
package cc.shinichi.library.view.listener;

import android.app.Activity;
import android.view.View;

public interface OnBigImageLongClickListener {
    boolean onLongClick(Activity activity, View view, int position);
}
