/*
 * Base fragment that inflates the data-binding layout passed to its constructor and keeps the
 * binding for subclasses. The binding is set in onCreateView and nulled in onDestroyView, so it is
 * only valid between those calls.
 */
package com.valvafen.lamp.mobile.ui.mine.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvafen.lamp.mobile.base.BaseFragment;

public class BaseMFragment<B extends ViewDataBinding> extends BaseFragment {
    B binding;
    int layoutResId;
    public BaseMFragment(int res){
        layoutResId=res;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment system adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference lets the old view tree be freed while the fragment instance lives
        // on.
        binding=null;
    }
}
