/*
 * Turns a flat adapter into rows: getCount reports rows, and getView builds or recycles a
 * horizontal LinearLayout whose children are the wrapped adapter's views for that row's items,
 * with plain Views as invisible filler. Changes in the wrapped adapter, the column count or the
 * spacing all lead to a redraw through notifyDataSetChanged.
 */
package com.bravatro.ershoujie.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Lays the items of another adapter out as a grid inside a list view: each row holds numColumns
 * cells of equal width, horizontalSpacing pixels apart. Row r shows items r*numColumns onward;
 * the last row's empty cells are kept invisible.
 */
public class GridAdapter<T extends BaseAdapter> extends BaseAdapter {

    private final Context mContext;
    private final T mAdapter;
    /**
     * Must be at least 1: getCount divides by it, so 0 throws ArithmeticException.
     */
    private int mNumColumns = 1;
    private int mHorizontalSpacing;
    private OnGridItemClickListener mListener;

    public GridAdapter(Context context, T adapter) {
        mContext = context;
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void setNumColumns(int numColumns) {
        mNumColumns = numColumns;
        notifyDataSetChanged();
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnGridItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // Ceiling division: 7 items in 3 columns give (7 + 2) / 3 = 3 rows, the last holding one
        // item and two fillers.
        return (mAdapter.getCount() + mNumColumns - 1) / mNumColumns;
    }

    @Override
    public Object getItem(int position) {
        // A row has no item of its own, so the row index serves as both item and id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
        }
        // Trims surplus cells when a recycled row was built for more columns.
        while (row.getChildCount() > mNumColumns) {
            row.removeViewAt(row.getChildCount() - 1);
        }
        for (int i = 0; i < mNumColumns; i++) {
            // Example: row 2 in 3 columns covers items 6, 7 and 8.
            final int realPosition = position * mNumColumns + i;
            View old = row.getChildAt(i);
            // A plain View is an empty cell; it must never be handed to the item adapter.
            boolean oldEmpty = old != null && old.getClass() == View.class;
            View cell;
            if (realPosition < mAdapter.getCount()) {
                // A filler is never passed as convertView, so the wrapped adapter only ever
                // receives views it made itself.
                cell = mAdapter.getView(realPosition, oldEmpty ? null : old, row);
                cell.setVisibility(View.VISIBLE);
                // Set on each bind so the captured row and item positions match the current data.
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onItemClick(position, realPosition);
                        }
                    }
                });
            } else {
                // An existing filler is reused; otherwise a new plain View replaces whatever item
                // view held this slot.
                cell = oldEmpty ? old : new View(mContext);
                cell.setVisibility(View.INVISIBLE);
            }
            // Width 0 with weight 1 gives every cell the same width, and the first cell has no
            // left margin, so spacing appears only between cells.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            params.leftMargin = i == 0 ? 0 : mHorizontalSpacing;
            // The child is swapped only when the view changed; a cell the wrapped adapter recycled
            // stays in place and just gets fresh params.
            if (cell != old) {
                if (old != null) {
                    row.removeViewAt(i);
                }
                row.addView(cell, i, params);
            } else {
                cell.setLayoutParams(params);
            }
        }
        return row;
    }

    public interface OnGridItemClickListener {
        /**
         * position is the row, realPosition the item's position in the wrapped adapter.
         */
        public void onItemClick(int position, int realPosition);
    }
}
