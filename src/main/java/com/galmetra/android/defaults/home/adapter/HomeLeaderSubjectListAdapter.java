/*
 * Shows a list of course subjects as RecyclerView rows, each with a cover image and a name, and
 * opens a web detail page for a subject when its row is tapped. The constructor keeps the given
 * list and the host fragment. onCreateViewHolder inflates one row layout and wraps it in
 * SubjectViewHolder. onBindViewHolder then fills that row from the item at its position. The
 * fragment is used both to load images and to start the detail activity, so it must still have an
 * activity when a row is clicked.
 */
package com.galmetra.android.defaults.home.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.app.utils.LinkUtil;
import com.galmetra.android.defaults.els.domain.CourseSubjectInfo;
import com.galmetra.android.defaults.square.util.MobileAppUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeLeaderSubjectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CourseSubjectInfo> mLatestSubjectList;
    private Fragment mFragment;

    /**
     * The caller's list is kept by reference, not copied, so later changes to it appear here once
     * the adapter is notified. A null list becomes an empty one, so getItemCount and
     * onBindViewHolder never see null.
     */
    public HomeLeaderSubjectListAdapter(List<CourseSubjectInfo> mLatestSubjectList, Fragment fragment) {
        this.mFragment = fragment;
        if (mLatestSubjectList == null){
            this.mLatestSubjectList = new ArrayList<>();
        } else{
            this.mLatestSubjectList = mLatestSubjectList;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the parent is null, the layout parameters of the row's root in the XML are not
        // applied, and the RecyclerView gives the row default ones.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_latest_subject_item, null);
        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CourseSubjectInfo openSubject = mLatestSubjectList.get(position);
        ImageLoader.setImageView(((SubjectViewHolder)holder).cover, openSubject.getCoverImgSmallUrl(), R.drawable.study_latest_subject_default_cover, mFragment);
        ((SubjectViewHolder)holder).name.setText(openSubject.getSubjectName());
        ((SubjectViewHolder)holder).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击查看主题更多信息，进入网页详情页
                Intent intent = new Intent(mFragment.getActivity(), AppWebViewActivity.class);
                intent.putExtra("title", MobileAppUtil.getAppDefaultName("els_subject_manage", null));
                // The detail URL is built from the subject id under the els_subject_manage app key
                // and passed through LinkUtil with "STUDY". The page title comes from the same
                // key's default app name.
                String webUrl = LinkUtil.getFormatLink(MobileAppUtil.getModelDetailLink("els_subject_manage", openSubject.getSubjectId()), "STUDY");
                intent.putExtra("url", webUrl);
                mFragment.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // This null check is only a guard, because the constructor already replaces a null list
        // with an empty one.
        return (mLatestSubjectList == null ? 0 : mLatestSubjectList.size());
    }

    /**
     * Each row's cover, name and clickable layout are found by id once here, so rebinding the row
     * needs no further lookups.
     */
    public class SubjectViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;
        LinearLayout itemLayout;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.study_latest_subject_list_item_cover);
            name = itemView.findViewById(R.id.study_latest_subject_list_item_name);
            itemLayout = itemView.findViewById(R.id.study_latest_subject_list_item_layout);
        }
    }
}
