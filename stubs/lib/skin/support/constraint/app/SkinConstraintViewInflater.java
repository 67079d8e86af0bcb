// Stand-in for skin-support-constraint-layout (skin.support.constraint.app.SkinConstraintViewInflater),
// which Maven Central doesn't serve. With only the default skin, ConstraintLayout needs no skinned
// variant: createView returns null and the tag is inflated as usual.
package skin.support.constraint.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import skin.support.app.SkinLayoutInflater;

public class SkinConstraintViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        return null;
    }
}
