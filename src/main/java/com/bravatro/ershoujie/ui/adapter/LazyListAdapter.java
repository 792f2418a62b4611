/*
 * Base adapter whose data is a replaceable LazyList; with no list set it reports no rows.
 */
package com.bravatro.ershoujie.ui.adapter;

import android.widget.BaseAdapter;

import de.greenrobot.dao.query.LazyList;

/**
 * Adapter over a greenDAO LazyList: rows are read from the list's cursor as they are shown.
 * Subclasses supply getItemId and getView.
 */
public abstract class LazyListAdapter<T> extends BaseAdapter {

    private LazyList<T> mLazyList;

    /**
     * Shows the new list and closes the old one's cursor.
     */
    public void replaceLazyList(LazyList<T> lazyList) {
        LazyList<T> old = mLazyList;
        mLazyList = lazyList;
        notifyDataSetChanged();
        // The old list is closed only after the field points at the new one, and not when the same
        // list is passed again, which would close the list being shown.
        if (old != null && old != lazyList) {
            old.close();
        }
    }

    @Override
    public int getCount() {
        return mLazyList == null ? 0 : mLazyList.size();
    }

    @Override
    public T getItem(int position) {
        // Returns null when no list is set; positions outside the list are not checked here.
        return mLazyList == null ? null : mLazyList.get(position);
    }
}
