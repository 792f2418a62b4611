/*
 * Last welcome page, whose single image button closes the welcome screen. On the app's first use
 * only, it then sends the user to school selection when no school is stored, or otherwise to the
 * main screen.
 */
package com.bravatro.ershoujie.module.module_welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.module.MainActivity;
import com.bravatro.ershoujie.module.module_setting.SchoolSwitchActivity;

public class WelcomeFragment4 extends BaseFragment {

    private WelcomeActivity mActivity;
    private ImageView gotoApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast happens only when the host is WelcomeActivity; under any other host mActivity
        // stays null.
        if (getActivity() instanceof WelcomeActivity) {
            mActivity = (WelcomeActivity) getActivity();


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome4, container, false);
        gotoApp = (ImageView) view.findViewById(R.id.goto_app);

        gotoApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing first keeps the welcome pages out of the back stack of the next
                // screen; when this is not the first use, nothing else is started.
                getActivity().finish();

                // on first use, let the user pick a school first if none is selected yet
                if(YCPreference.isAppFirstUse()) {
                    YCPreference.storeAppFirstUse(false);
                    // A stored school id of 0 is taken as no school chosen, and
                    // Globals.firstSelectSchool is set before the school switch screen is opened.
                    if (YCPreference.getSchoolId()==0L) {
                        Globals.firstSelectSchool = true;
                        startActivity(new Intent(getActivity(), SchoolSwitchActivity.class));
                    }else {
                        startActivity(new Intent(getActivity(), MainActivity.class));
                    }
                }
            }
        });



        return view;
    }
}
