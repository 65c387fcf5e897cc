/*
 * Me tab page: a fragment created through newInstance whose entire view is a single text view
 * showing the index_me string, built fresh each time the view is created.
 */
package com.galmetra.android.defaults.me.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmetra.android.defaults.R;

public class MeMainAppFragment extends Fragment {

    public static MeMainAppFragment newInstance() {
        return new MeMainAppFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setText(R.string.index_me);
        return view;
    }
}
