/*
 * Delegating adapter: count, items, ids and views all come from the wrapped adapter, and its
 * change events are passed on so a list view bound to this wrapper refreshes. Each row view gets a
 * click listener that reports the position this wrapper was asked to bind.
 */
package com.bravatro.ershoujie.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Wraps a list adapter and reports row taps with the row's position in that adapter, whatever
 * headers the list view adds in front.
 */
public class BaseLazyAdapter<T extends BaseAdapter> extends BaseAdapter {

    private final T mAdapter;
    private OnCursorItemClickListener mListener;

    public BaseLazyAdapter(Context context, T adapter) {
        mAdapter = adapter;
        // Forwards change and invalidation, because the list view observes only this wrapper and
        // would otherwise miss changes in the wrapped data; the observer is never unregistered.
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

    public void setOnItemClickListener(OnCursorItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = mAdapter.getView(position, convertView, parent);
        // A new listener is set on every bind, replacing the one from the view's previous
        // position, so a recycled view never reports a stale position; it also replaces any click
        // listener the wrapped adapter set.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after the rows are shown still receives
                // taps.
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });
        return view;
    }

    public interface OnCursorItemClickListener {
        public void onItemClick(View view, int position);
    }
}
