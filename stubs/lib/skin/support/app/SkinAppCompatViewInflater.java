// Stand-in for skin-support 4.x (skin.support.app.SkinAppCompatViewInflater), which Maven Central
// doesn't serve. The base class an app's own AppCompat skin inflater extends. Only the default skin
// exists here, so it builds no skinned views of its own: createView returns null and the tag is
// inflated as usual. Subclasses override createView for the tags they want to build themselves.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public class SkinAppCompatViewInflater implements SkinLayoutInflater {

    public SkinAppCompatViewInflater() {
    }

    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        return null;
    }
}
