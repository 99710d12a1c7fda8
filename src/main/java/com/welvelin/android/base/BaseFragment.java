/*
 * Base for the app's fragments. It keeps the context from onAttach, inflates initLayoutId without
 * attaching it to the container, binds ButterKnife to that view and runs initPresenter, then init,
 * before returning the view. onDestroyView unbinds, so bound views must not be used after the view
 * is gone.
 */
package com.welvelin.android.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates initLayoutId(), binds its views, then runs initPresenter and init.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    private Unbinder unbinder;

    protected abstract int initLayoutId();

    protected abstract void initPresenter();

    protected abstract void init();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(initLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initPresenter();
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void showMessage(String message) {
        // Uses the context that onAttach stored.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
