/*
 * A bare Fragment subclass that adds no layout, state or behavior.
 */
package com.zalvatix.sports.view.fragment;

import androidx.fragment.app.Fragment;

public class SuperDetailInfoFragment extends Fragment {
}
