// Stand-in for skin-support-design (skin.support.design.app.SkinMaterialViewInflater), which Maven
// Central doesn't serve. With only the default skin, Material views need no skinned variant:
// createView returns null and the tag is inflated as usual.
package skin.support.design.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import skin.support.app.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        return null;
    }
}
