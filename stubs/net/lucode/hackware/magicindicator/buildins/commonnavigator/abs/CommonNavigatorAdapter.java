// Stands in for MagicIndicator's CommonNavigatorAdapter: supplies the tab titles and the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * MagicIndicator's adapter also has getTitleWeight, returning 1 by default; this stub lacks it.
 */
public abstract class CommonNavigatorAdapter {

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** @return the indicator, or null for none */
    public abstract IPagerIndicator getIndicator(Context context);

    public final void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    /** Makes the navigator rebuild its titles and indicator. */
    public final void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }
}
