/*
 * Home tab page: a vertical RecyclerView whose adapter is set once the leader subject list
 * arrives, and whose scroll position drives the status bar's opacity through the hosting activity.
 * The request starts in onCreateView and is cancelled in onDestroyView, so a late response never
 * touches a discarded view.
 */
package com.galmetra.android.defaults.home.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.core.engine.engine.ServiceManager;
import com.galmetra.android.defaults.app.utils.RxJavaUtil;
import com.galmetra.android.defaults.els.api.ElsService;
import com.galmetra.android.defaults.els.domain.CourseSubjectInfo;
import com.galmetra.android.defaults.home.adapter.HomeLeaderSubjectListAdapter;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class HomeFragment extends Fragment {

    /**
     * The hosting activity must implement this interface, because the scroll listener casts
     * getActivity() to it.
     */
    public interface StatusBarSet {
        void setStatusBarWithScroll(int alpha, int red, int green, int blue);
    }

    private Subscription mSubscription;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Read once for each view, then split into red, green and blue on each scroll callback.
        final int themeColor = getResources().getColor(R.color.themeColor);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // An offset of 100 px gives alpha 100; 600 px is capped at 255, which means the theme
            // color is fully opaque.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //滚动距离换算为 0~255 的透明度
                int alpha = Math.min(255, recyclerView.computeVerticalScrollOffset());
                ((StatusBarSet) getActivity()).setStatusBarWithScroll(alpha, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));
            }
        });
        //加载失败时列表保持为空
        mSubscription = ServiceManager.getService(ElsService.class).getLeaderSubjectList()
                .onErrorResumeNext(Observable.<List<CourseSubjectInfo>>empty())
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(new Action1<List<CourseSubjectInfo>>() {
                    // Only a success callback is given; onErrorResumeNext turns failures into an
                    // empty stream, so no error reaches this subscriber, and on failure the
                    // adapter is never set.
                    @Override
                    public void call(List<CourseSubjectInfo> subjectList) {
                        // applySchedulers delivers on the main thread, so setting the adapter here
                        // is allowed.
                        recyclerView.setAdapter(new HomeLeaderSubjectListAdapter(subjectList, HomeFragment.this));
                    }
                });
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        mSubscription.unsubscribe();
        super.onDestroyView();
    }
}
