/*
 * An empty fragment. Its public no-argument constructor lets the framework re-create it.
 */
package com.zennolin.suui.fragments;

import androidx.fragment.app.Fragment;

public class PlaceholderFragment extends Fragment {

    public PlaceholderFragment() {
    }
}
