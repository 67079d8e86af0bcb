// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which Maven Central doesn't
// serve: supplies the CommonNavigator's titles and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class CommonNavigatorAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    /** The title view for index; it must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator view, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);

    /** Makes the navigator build its titles again from getCount and getTitleView. */
    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
