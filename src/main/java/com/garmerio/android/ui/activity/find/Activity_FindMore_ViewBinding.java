/*
 * Binds the two views that Activity_FindMore declares with @BindView by looking them up by id in a
 * view tree and assigning them to the activity's fields. unbind reverses this by nulling those
 * fields.
 */
package com.garmerio.android.ui.activity.find;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_FindMore_ViewBinding implements Unbinder {
    private Activity_FindMore target;

    public Activity_FindMore_ViewBinding(Activity_FindMore target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public Activity_FindMore_ViewBinding(Activity_FindMore target, View source) {
        this.target = target;

        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'myToolBar'", MyToolBar.class);
        target.rv_FindTypeMore = Utils.findRequiredViewAsType(source, R.id.rv_FindTypeMore, "field 'rv_FindTypeMore'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Activity_FindMore target = this.target;
        // A second unbind fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myToolBar = null;
        target.rv_FindTypeMore = null;
    }
}
