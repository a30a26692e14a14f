/*
 * Sets up fragments in one order: the layout from getLayoutId is inflated, ButterKnife binds its
 * views, initView runs, and then ARouter injects the fragment's fields.
 */
package com.tellarix.zzz.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;

public abstract class BaseFragment extends Fragment {


    public ARouter router;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding first lets initView use bound view fields.
        ButterKnife.bind(this, view);
        initView();
        // The router is set after initView, so initView must not use it.
        router = ARouter.getInstance();
        // inject fills the fragment's ARouter-annotated fields from its arguments.
        router.inject(this);
        return view;
    }

    public void initView() {

    }

    public abstract int getLayoutId();

}
