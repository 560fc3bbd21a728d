/*
 * Base for the app's fragments. onCreateView inflates getLayout() with no parent and then calls
 * initView before initData, so subclasses look up their views first and fill them second. The
 * helpers wrap view lookup, short toasts and debug logging tagged with the class name.
 */
package com.lorrolix.projection.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

abstract public class BaseFragment extends Fragment {

    protected View mRootView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayout(),null);
        initView();
        initData();
        return mRootView;
    }

    abstract protected int getLayout();

    abstract protected void initData();

    abstract protected void initView();

    /**
     * Works only after onCreateView has set mRootView.
     */
    protected View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    protected void toast(String mString){
        Toast.makeText(getActivity(),mString,Toast.LENGTH_SHORT).show();
    }

    protected void log(String string){
        Log.d(getClass().getName(),""+string);
    }
}
