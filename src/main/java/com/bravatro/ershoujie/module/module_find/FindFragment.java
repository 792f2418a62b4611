/*
 * The find tab. On creation it registers on EventBus for its whole life and queues a FindJob. The
 * FindEvent that comes back fills the topic, need and one texts and makes the fragment reread the
 * slides from the database. A RefreshFindFragmentEvent replaces only the need text. The buttons
 * open the topic, need, show and scratch screens through FindHelper, and the one entry and each
 * slide open FindContentActivity with their url and title.
 */
package com.bravatro.ershoujie.module.module_find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.module.module_find.job_and_event.FindEvent;
import com.bravatro.ershoujie.module.module_find.job_and_event.FindJob;
import com.bravatro.ershoujie.module.module_find.job_and_event.RefreshFindFragmentEvent;
import com.bravatro.ershoujie.network.RequestManager;
import com.bravatro.ershoujie.type.One;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;

import de.greenrobot.event.EventBus;

import greendao.Slide;

import java.util.ArrayList;
import java.util.List;

/**
 * The find tab: the slides, the topic of the day, the latest need and the "one", and the entries
 * to topics, needs, shows and the scratch card. Slides and One open their web content.
 */
public class FindFragment extends BaseFragment implements View.OnClickListener {

    private TextView topicText;
    private TextView needText;
    private TextView oneText;
    private ViewPager slidePager;
    /**
     * Starts empty, so the pager counts 0 pages before the first database read; showSlides
     * replaces the list instead of filling it.
     */
    private List<Slide> slides = new ArrayList<>();
    /**
     * Null until a FindEvent carries one; the one button does nothing while it is null.
     */
    private One one;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's life, not while resumed: the tab adapter resumes hidden
        // tabs by hand, and the want line must follow a need released from another screen.
        EventBus.getDefault().register(this);
        // Queued once per fragment, not per view, so a recreated view does not fetch again.
        JobHelper.getInstance().getJobManager().addJobInBackground(new FindJob());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        topicText = (TextView) view.findViewById(R.id.topic_text);
        needText = (TextView) view.findViewById(R.id.need_text);
        oneText = (TextView) view.findViewById(R.id.one_text);
        slidePager = (ViewPager) view.findViewById(R.id.slide_pager);
        // All five entries share this fragment's onClick, which switches on the view id.
        for (int id : new int[]{R.id.topic_button, R.id.need_button, R.id.show_button, R.id.guagua_button, R.id.one_button}) {
            view.findViewById(id).setOnClickListener(this);
        }
        // The topic stored by the last FindJob stands until this one answers.
        topicText.setText(YCPreference.getTopic());
        // The adapter is a field built with the fragment, so the pager can take it before any
        // slide is read.
        slidePager.setAdapter(slideAdapter);
        // Shows the slides already stored, before any FindEvent arrives.
        showSlides();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(FindEvent event) {
        // The topic is read with no null check, so every FindEvent must carry one; the want and
        // the one are optional.
        topicText.setText(event.getTopic().getTopic_content());
        if (event.getWant() != null) {
            needText.setText(event.getWant().getWant_name());
        }
        // Kept even when null, which disables the one button until a later event brings a value.
        one = event.getOne();
        if (one != null) {
            oneText.setText(one.getOne_name());
        }
        // The slides are read again after each event, so the pager shows what is stored at that
        // moment.
        showSlides();
    }

    public void onEventMainThread(RefreshFindFragmentEvent event) {
        needText.setText(event.getFindFragmentText());
    }

    private void showSlides() {
        // Replaces the list reference; the adapter reads this field on every call, so it sees the
        // new list.
        slides = DBHelper.getInstance().getDaoSession().getSlideDao().loadAll();
        // Because getItemPosition returns POSITION_NONE, this drops every page and rebuilds them
        // from the new list.
        slideAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topic_button:
                open(new Intent(getActivity(), TopicActivity.class));
                break;
            case R.id.need_button:
                open(new Intent(getActivity(), NeedListActivity.class));
                break;
            case R.id.show_button:
                open(new Intent(getActivity(), ShowListActivity.class));
                break;
            case R.id.guagua_button:
                // From the activity, so request 101 reaches MainActivity unshifted.
                if (FindHelper.loggedIn(getActivity(), "登录后可刮奖，现在登录？", Globals.LOGIN_TO_FIND)) {
                    open(new Intent(getActivity(), GuaguaActivity.class));
                }
                break;
            case R.id.one_button:
                // Taps do nothing until a FindEvent has delivered a one.
                if (one != null) {
                    openContent(one.getOne_url(), one.getOne_name());
                }
                break;
        }
    }

    private void open(Intent intent) {
        FindHelper.open(getActivity(), intent);
    }

    private void openContent(String url, String title) {
        open(new Intent(getActivity(), FindContentActivity.class).putExtra("url", url).putExtra("title", title));
    }

    private final PagerAdapter slideAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The slide is captured as final, so the click opens this page's slide even after the
            // list is replaced.
            final Slide slide = slides.get(position);
            ImageView image = new ImageView(getActivity());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each page is built on demand and its image is loaded by url; no view is reused
            // between pages.
            RequestManager.loadImageMid(image, slide.getSlide_image_url());
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openContent(slide.getSlide_point_url(), slide.getSlide_share_title());
                }
            });
            // The ImageView is both the view added and the key returned, and isViewFromObject
            // compares the two by identity.
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView that instantiateItem returned.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Slides are rebuilt whenever the list is read again.
            return POSITION_NONE;
        }
    };
}
