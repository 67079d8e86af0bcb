// Stand-in for skin-support 4.x (skin.support), which Maven Central doesn't serve: the hook a skin
// inflater implements. createView returns the view it builds for a tag, or null to leave the tag to
// the normal inflation.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public interface SkinLayoutInflater {
    View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs);
}
