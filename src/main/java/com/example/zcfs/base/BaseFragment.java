package com.example.zcfs.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.zcfs.widget.LoadingDialog;

/**
 * Base of the tab and page fragments. onCreateView inflates getLayoutId(); once the view exists
 * initView() and then loadData() run. context (non-null from onAttach) and dialog are ready by
 * then. Nothing is registered with EventBus here.
 */
public abstract class BaseFragment extends Fragment {
    public Context context;
    public LoadingDialog dialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void loadData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialog = new LoadingDialog.Builder(context).setMessage("加载中...").setCancelable(true).setCancelOutside(false).create();
        initView();
        loadData();
    }

    @Override
    public void onDestroyView() {
        dialog.dismiss();
        super.onDestroyView();
    }
}
