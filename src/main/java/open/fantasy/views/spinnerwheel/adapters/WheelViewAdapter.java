package open.fantasy.views.spinnerwheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface.
 */
public interface WheelViewAdapter {
    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Get a View that displays the data at the specified position in the data
     * set.
     *
     * @param index       the item index
     * @param convertView if it is not null, you should recycle it if
     *                    possible
     * @param parent      the parent View that this view will eventually
     *                    attached to
     * @return the View that displays the specified data
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Get a View that displays an empty wheel view in the data set.
     *
     * @param convertView if it is not null, you should recycle it if
     *                    possible
     * @param parent      the parent View that this view will eventually
     *                    attached to
     * @return the View representing empty wheel view
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Get items count of the wheel
     *
     * @return the count of wheel items
     */
    int getItemsCount();
}
