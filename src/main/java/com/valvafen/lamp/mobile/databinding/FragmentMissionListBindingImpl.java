/*
 * Concrete binding for fragment_mission_list that maps the layout's views into the two fields,
 * keeps a dirty-flag word under its own lock, and stores the vm and ad variables. Construction
 * maps views, tags the root, then calls invalidateAll to mark a flag and schedule a rebind.
 * executeBindings later clears the flags without writing to any view.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvafen.lamp.mobile.R;

public class FragmentMissionListBindingImpl extends FragmentMissionListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the RecyclerView needs an id entry, stored at slot 1; the root SwipeRefreshLayout
        // takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public FragmentMissionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMissionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // Clears the root's tag after mapping; setRootTag then ties this binding to the root view.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier value, including the all-ones start, with the single bit
                // 0x4, so hasPendingBindings stays true until executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and changes nothing; a value of the wrong class for ids 6 or
        // 1 throws ClassCastException.
        boolean variableSet = true;
        // 6 and 1 are the generated variable ids of vm and ad
        if (6 == variableId) {
            setVm((com.valvafen.lamp.mobile.ui.addwork.viewmmodel.MissionsVM) variable);
        }
        else if (1 == variableId) {
            setAd((com.valvafen.lamp.mobile.ui.addwork.adapter.WorkListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set and no rebind is requested.
     */
    public void setVm(@Nullable com.valvafen.lamp.mobile.ui.addwork.viewmmodel.MissionsVM Vm) {
        this.mVm = Vm;
    }
    public void setAd(@Nullable com.valvafen.lamp.mobile.ui.addwork.adapter.WorkListAdapter Ad) {
        this.mAd = Ad;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag under the same lock as invalidateAll; no view is written.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones; the constructor's invalidateAll runs after this initializer and replaces
     * it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
