/*
 * Supplies wheel items from a fixed array. Each item is a TextView: the passed view is reused when
 * it is one, and otherwise a styled one is built.
 */
package open.fantasy.views.spinnerwheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter over an array: each item is a centred TextView showing the element's toString().
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private final Context context;
    private final T[] items;
    /**
     * Holds the wheels' DataSetObservers; nothing in this class calls notifyChanged on it.
     */
    private final DataSetObservable observable = new DataSetObservable();

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = textView(convertView);
        // An index outside the array gives an empty label rather than an exception, and
        // String.valueOf turns a null element into the text "null".
        view.setText(index >= 0 && index < items.length ? String.valueOf(items[index]) : "");
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = textView(convertView);
        view.setText("");
        return view;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    private TextView textView(View convertView) {
        // Any TextView is reused as it is and keeps whatever styling it already had.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        // 8dp on each side, e.g. 24 px at density 3, which adds to the item height the wheel
        // measures.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // Without a unit, setTextSize(float) takes scaled pixels.
        view.setTextSize(18);
        view.setTextColor(0xFF333333);
        view.setSingleLine();
        view.setPadding(padding, padding, padding, padding);
        // the wheel lays items out itself; TextView still needs params once it has been laid out
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
