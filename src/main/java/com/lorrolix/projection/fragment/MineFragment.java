/*
 * Builds the screen under fragment_mine directly on Fragment rather than BaseFragment.
 * onCreateView inflates the layout with no parent, and initView sets the toolbar title and turns
 * four text rows into launchers. Two rows open AboutMeActivity and FeedBackActivity. The other two
 * open WebActivity with a URL taken from AppUtils for the current activity.
 */
package com.lorrolix.projection.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lorrolix.projection.R;
import com.lorrolix.projection.activity.AboutMeActivity;
import com.lorrolix.projection.activity.FeedBackActivity;
import com.lorrolix.projection.util.AppUtils;
import com.lorrolix.projection.view.WebActivity;

public class MineFragment extends Fragment {

    private View mRootView;
    private TextView tvYinsi ;
    private TextView tvYonghu;
    private TextView tvFeedBack;
    private TextView tvAboutMe;
    private Toolbar mine_toolbar;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs inside onCreateView, so all the lookups it makes depend on mRootView being
        // set here first.
        mRootView = inflater.inflate(R.layout.fragment_mine,null);
        initView();
        return mRootView;
    }

    private void initView(){

        tvYinsi = mRootView.findViewById(R.id.tvMineYinsi);
        tvYonghu = mRootView.findViewById(R.id.tvMineYOnghu);
        tvFeedBack = mRootView.findViewById(R.id.tvMineFeedback);
        tvAboutMe = mRootView.findViewById(R.id.tvAboutMe);
        mine_toolbar = mRootView.findViewById(R.id.mine_toolbar);

        mine_toolbar.setTitle("我的");

        tvAboutMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),AboutMeActivity.class);
                startActivity(intent);
            }
        });

        tvYinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is passed both as the starting context and to AppUtils for the
                // URL, so the fragment must be attached when the row is tapped.
                WebActivity.start(getActivity(), AppUtils.getYinSiUrl(getActivity()));
            }
        });

        tvYonghu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the row above, with the URL from AppUtils.getServerUrl.
                WebActivity.start(getActivity(), AppUtils.getServerUrl(getActivity()));
            }
        });

        tvFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.start(getActivity());
            }
        });
    }

}
