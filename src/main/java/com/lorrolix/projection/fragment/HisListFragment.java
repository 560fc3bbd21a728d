/*
 * Shows one history list for the type number given to getInstance, loading rows from
 * HisUtils.getHisList(type) into a HisListAdapter that has an empty-state view. The list reloads
 * on swipe-to-refresh and whenever a "refresh_history" String arrives over EventBus. Tapping a row
 * hands its HistoryBean to MainActivity's MainFragment, which casts it again.
 */
package com.lorrolix.projection.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrolix.projection.R;
import com.lorrolix.projection.activity.MainActivity;
import com.lorrolix.projection.adapter.HisListAdapter;
import com.lorrolix.projection.base.BaseFragment;
import com.lorrolix.projection.bean.HistoryBean;
import com.lorrolix.projection.util.HisUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class HisListFragment extends BaseFragment {

    SwipeRefreshLayout refreshLayout;
    RecyclerView rv_List;
    private HisListAdapter hisListAdapter;
    int type = 0;

    /**
     * The only path that sets the "type" argument that initView reads; a bare constructor leaves
     * getArguments() null.
     */
    public static HisListFragment getInstance(int type){
        HisListFragment hisListFragment = new HisListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        hisListFragment.setArguments(bundle);
        return hisListFragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_his_list;
    }


    @Override
    protected void initView() {

        // Read here so that initData, which runs right after initView, queries the right type.
        type =getArguments().getInt("type");

        hisListAdapter = new HisListAdapter();
        hisListAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty,null));

        rv_List = mRootView.findViewById(R.id.rv_hisList);
        rv_List.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_List.setAdapter(hisListAdapter);

        refreshLayout = mRootView.findViewById(R.id.sw_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        hisListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The row is replayed only when the host is MainActivity and its main fragment
                // exists; otherwise the tap does nothing.
                if(getActivity()!=null && getActivity() instanceof MainActivity){
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if(mainActivity.getMainFragment()!=null){
                        mainActivity.getMainFragment().coverStartPlay(hisListAdapter.getData().get(position));
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration follows the view's lifecycle and is undone in onDestroyView, so events stop
        // arriving once the views are destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * MainFragment posts "refresh_history" after each pick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Every String posted on the default bus arrives here, including "refreshDevices" from
        // BaseApplication; only "refresh_history" triggers a reload.
        if ("refresh_history".equals(event)) {
            initData();
        }
    }

    @Override
    protected void initData() {

        List<HistoryBean> historyBeans = HisUtils.getHisList(type);
        // The data is fetched even without views, but the adapter and spinner are touched only
        // when both exist; setRefreshing(false) ends a swipe-refresh started through onRefresh.
        if(refreshLayout!=null){
            if(hisListAdapter!=null){
                hisListAdapter.setNewData(historyBeans);
                hisListAdapter.notifyDataSetChanged();
            }
            refreshLayout.setRefreshing(false);
        }
    }
}
