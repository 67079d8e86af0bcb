// Stand-in for skin-support-cardview (skin.support.app.SkinCardViewInflater), which Maven Central
// doesn't serve. With only the default skin, CardView needs no skinned variant: createView returns
// null and the tag is inflated as usual.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public class SkinCardViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        return null;
    }
}
