/*
 * Inflates a grid layout and hands it the adapter supplied earlier, so all photo loading and cell
 * views belong to PhotoGridAdapter.
 */
package com.bravatro.ershoujie.module.module_photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;

/**
 * Grid of one gallery bucket's photos. The adapter is given before the fragment is attached.
 */
public class ImageGridFragment extends BaseFragment {

    private PhotoGridAdapter mAdapter;

    public void setAdapter(PhotoGridAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.fragment_image_grid, container, false);
        // A fragment recreated by the system gets a null adapter and an empty grid unless
        // setAdapter is called again, since the adapter is not saved in the arguments.
        grid.setAdapter(mAdapter);
        return grid;
    }
}
