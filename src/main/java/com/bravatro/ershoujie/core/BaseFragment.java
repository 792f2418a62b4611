/*
 * Shared Fragment base. Once its Activity exists, a Weilan55Activity host injects it, and a flag
 * set from onResume to onPause is combined with the hidden state to answer isShowing.
 */
package com.bravatro.ershoujie.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.weilan55.commonlib.Weilan55Activity;

/**
 * Base for every Fragment. It injects itself from its Activity's graph (so it must be listed in
 * ActivityScopeModule's injects) and tracks whether it is on screen.
 */
public class BaseFragment extends Fragment {

  private boolean showing = false;

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Fragments hosted by any other kind of Activity are never injected, so their injected fields
    // stay unset.
    if (getActivity() instanceof Weilan55Activity) {
      ((Weilan55Activity) getActivity()).inject(this);
    }
  }

  @Override public void onResume() {
    super.onResume();
    showing = true;
  }

  @Override public void onPause() {
    super.onPause();
    showing = false;
  }

  /**
   * True between onResume and onPause while not hidden: the Activity also resumes the hidden
   * tabs of a FragmentTabAdapter.
   */
  public boolean isShowing() {
    return showing && !isHidden();
  }
}
