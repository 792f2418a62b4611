package com.bravatro.ershoujie.module.module_mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.module.module_mine.job_and_event.OffShelfJob;
import com.bravatro.ershoujie.module.module_mine.job_and_event.SoldJob;
import com.bravatro.ershoujie.util.JobHelper;

/**
 * Placeholder: shows the screen title only (我的商品); the list is still to be built.
 */
public class MyGoodsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_goods, container, false);
    }

    /**
     * Takes a goods off the shelf, as sold when sold is true. The jobs update MyGoods and post
     * HandleMyGoodsEvent.
     */
    public void offShelfGoods(int goodsId, boolean sold) {
        JobHelper.getInstance().getJobManager()
                .addJobInBackground(sold ? new SoldJob(goodsId) : new OffShelfJob(goodsId));
    }
}
