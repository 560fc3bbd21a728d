/*
 * Hosts the app's three-tab home screen: a bottom bar of three icon-and-label tabs chooses which
 * of three fragments fills the main container. Each tab click resets all tab styles, shows its
 * fragment through switchFragment, then highlights itself with checkTab. That order matters
 * because checkTab reads mCurrentFragment, which switchFragment has just set. Fragments are
 * created on first use and added once under tags "1" to "3", matching the switch index; after that
 * they are only hidden and shown, so each keeps its state. Permission results are forwarded to a
 * shared PermissionsManager.
 */
package com.lorrolix.projection.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorrolix.lib.simplepermission.PermissionsManager;
import com.lorrolix.projection.R;
import com.lorrolix.projection.fragment.HisFragment;
import com.lorrolix.projection.fragment.MainFragment;
import com.lorrolix.projection.fragment.MineFragment;
import com.lorrolix.projection.util.AppUtils;
import com.umeng.commonsdk.UMConfigure;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    private static final int CODE_REQUEST_PERMISSION = 1010;
    private static final int CODE_REQUEST_MEDIA = CODE_REQUEST_PERMISSION + 1;
    private int curItemType = 0;
    private LinearLayout llNetWork, llTools, llMine;
    private ImageView ivNetWork, ivTools, ivMine;
    private TextView tvNetWork, tvTools, tvMine;
    /**
     * The fragment now visible; switchFragment hides it before showing another, and checkTab
     * compares it with the three tab fields.
     */
    private Fragment mCurrentFragment;
    private FragmentManager mFm;
    private MainFragment mainFragment;
    private HisFragment hisFragment;
    private MineFragment mineFragment;

    /**
     * Non-null once onCreate has run, because initView always ends with switchFragment(1), which
     * creates the main fragment if none was restored.
     */
    public MainFragment getMainFragment() {
        return mainFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up the tab views in it, and before
        // switchFragment adds fragments to the container.
        setContentView(R.layout.activity_main);
        initView();
        //友盟初始化
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", AppUtils.getChannelName(this), 1, "");
    }

    private void initView() {
        mFm = getSupportFragmentManager();
        // A recreated activity gets its tabs back from mFm: reuse them, and take the one that was
        // showing as current so that switchFragment(1) below hides it.
        mainFragment = (MainFragment) mFm.findFragmentByTag("1");
        hisFragment = (HisFragment) mFm.findFragmentByTag("2");
        mineFragment = (MineFragment) mFm.findFragmentByTag("3");
        // If more than one restored fragment is visible, the last one in tab order becomes
        // current.
        for (Fragment fragment : new Fragment[]{mainFragment, hisFragment, mineFragment}) {
            if (fragment != null && !fragment.isHidden()) {
                mCurrentFragment = fragment;
            }
        }
        // Views must be found before they are styled or given listeners; then the first tab is
        // selected with the same reset, switch and highlight order a click uses.
        initTabView();
        reciveTabStatus();
        initTabListener();
        switchFragment(1);
        checkTab(ivNetWork, tvNetWork);
    }


    private void initTabListener() {
        llNetWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reciveTabStatus();
                switchFragment(1);
                checkTab(ivNetWork, tvNetWork);
            }
        });
        llTools.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reciveTabStatus();
                switchFragment(2);
                checkTab(ivTools, tvTools);
            }
        });
        llMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reciveTabStatus();
                switchFragment(3);
                checkTab(ivMine, tvMine);
            }
        });
    }

    private void initTabView() {
        llNetWork = findViewById(R.id.ll_network_status);
        llTools = findViewById(R.id.ll_tools);
        llMine = findViewById(R.id.ll_mine);
        ivNetWork = findViewById(R.id.iv_network_status);
        ivTools = findViewById(R.id.iv_tools);
        ivMine = findViewById(R.id.iv_mine);
        tvNetWork = findViewById(R.id.tv_network_status);
        tvTools = findViewById(R.id.tv_tools);
        tvMine = findViewById(R.id.tv_mine);
    }

    /**
     * Puts all three tabs back to their unselected icons and label color, so checkTab only has to
     * highlight the chosen one.
     */
    private void reciveTabStatus() {
        ivNetWork.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home));
        ivTools.setImageDrawable(getResources().getDrawable(R.mipmap.ic_his));
        ivMine.setImageDrawable(getResources().getDrawable(R.mipmap.ic_mine));
        tvNetWork.setTextColor(getResources().getColor(R.color.app_un_sele_color));
        tvTools.setTextColor(getResources().getColor(R.color.app_un_sele_color));
        tvMine.setTextColor(getResources().getColor(R.color.app_un_sele_color));
    }

    /**
     * Called after switchFragment: the label color is set on tv, while the highlighted icon is
     * picked by comparing mCurrentFragment with the three tab fragments.
     */
    private void checkTab(ImageView iv, TextView tv) {
        if (mCurrentFragment != null) {
            if (mCurrentFragment == mainFragment) {
                iv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_pre));
            }
            if (mCurrentFragment == hisFragment) {
                ivTools.setImageDrawable(getResources().getDrawable(R.mipmap.ic_his_pre));
            }
            if (mCurrentFragment == mineFragment) {
                ivMine.setImageDrawable(getResources().getDrawable(R.mipmap.ic_mine_pre));
            }
        }
        tv.setTextColor(getResources().getColor(R.color.app_color));
    }

    /**
     * Shows the fragment for index 1, 2 or 3, creating it on first use; any other index changes
     * nothing. For example, the first tap on tab 2 hides the main fragment, adds a new HisFragment
     * under tag "2" and makes it current; a later tap on tab 2 only shows it again.
     */
    public void switchFragment(int index) {
        Fragment tempFragment = null;
        switch (index) {
            case 1:
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                }
                tempFragment = mainFragment;
                break;
            case 2:
                if (hisFragment == null) {
                    hisFragment = new HisFragment();
                }
                tempFragment = hisFragment;
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                tempFragment = mineFragment;
                break;

        }
        if (null != tempFragment) {
            FragmentTransaction transaction = mFm.beginTransaction();
            // Hide is only applied to a fragment this manager already holds.
            if (null != mCurrentFragment && mCurrentFragment.isAdded()) {
                transaction.hide(mCurrentFragment);
            }
            if (tempFragment.isAdded()) {
                // commitAllowingStateLoss lets the switch go through after the activity state has
                // been saved instead of throwing, at the cost that this change may not be
                // restored.
                transaction.show(tempFragment).commitAllowingStateLoss();
            } else {
                // The tag is the index as text, the same tag initView uses to find the fragment
                // again after the activity is recreated.
                transaction.add(R.id.main_framelayout, tempFragment, String.valueOf(index)).commitAllowingStateLoss();
            }
            mCurrentFragment = tempFragment;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to the PermissionsManager singleton first; it receives only the permissions
        // and results, not the request code.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
