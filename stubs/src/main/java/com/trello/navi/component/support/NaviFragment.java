/*
 * Small stand-in for NaviFragment of the Navi library (com.trello.navi), over the androidx
 * Fragment. The app uses no Navi listener API, so it is a plain Fragment.
 */
package com.trello.navi.component.support;

import androidx.fragment.app.Fragment;

/**
 * Unlike Navi's NaviFragment, this stub emits no lifecycle events to listeners.
 */
public class NaviFragment extends Fragment {

    public NaviFragment() {
    }
}
