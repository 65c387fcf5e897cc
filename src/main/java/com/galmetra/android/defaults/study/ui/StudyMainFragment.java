/*
 * Fills the study tab with a single text view showing the study index string; newInstance creates
 * it without arguments.
 */
package com.galmetra.android.defaults.study.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmetra.android.defaults.R;

public class StudyMainFragment extends Fragment {

    public static StudyMainFragment newInstance() {
        return new StudyMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code rather than inflated from a layout, so inflater and container go unused.
        TextView view = new TextView(getActivity());
        view.setText(R.string.index_study);
        return view;
    }
}
