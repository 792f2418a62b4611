/*
 * Backs a ListView with a list of School rows that the caller replaces whole through setSchools.
 * Each replacement triggers a redraw of the list.
 */
package com.bravatro.ershoujie.module.module_setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravatro.ershoujie.R;

import greendao.School;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of schools (name and number of goods) for the hot list and the search results.
 */
class SchoolAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Starts empty, so getCount is 0 before the first setSchools call.
     */
    private List<School> mSchools = new ArrayList<>();

    SchoolAdapter(Context context) {
        mContext = context;
    }

    void setSchools(List<School> schools) {
        // schools must not be null, because getCount calls size on it; the list is held, not
        // copied.
        mSchools = schools;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSchools.size();
    }

    @Override
    public School getItem(int position) {
        return mSchools.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are school ids, so the id passed to a click listener is the clicked school's id.
        return mSchools.get(position).getSchool_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list offers one, so both TextViews are set again on
        // every call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_school, parent, false);
        School school = getItem(position);
        ((TextView) view.findViewById(R.id.school_name_text)).setText(school.getSchool_name());
        Integer goodsNum = school.getSchool_goods_num();
        ((TextView) view.findViewById(R.id.school_goods_num_text)).setText(goodsNum == null ? ""
                : mContext.getString(R.string.start_school_goods_num, goodsNum));
        return view;
    }
}
