/*
 * Implements the data-binding handle for fragment_appmamager and keeps a switch two-way bound to
 * mDownState. The constructor collects the views once, and changes are then tracked as bits in
 * mDirtyFlags. setDownState and invalidateAll set bits and ask for a rebind, and executeBindings
 * later takes and clears those bits under the same lock and pushes the value into downSw. In the
 * other direction, the switch's checked listener calls setDownState with the new state, so user
 * taps flow back into the bound field.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.valvafen.lamp.mobile.R;

public class FragmentAppmamagerBindingImpl extends FragmentAppmamagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 and 1 are absent here and are
        // filled from tagged views in the layout, which is why the constructor clears the tags on
        // srf and downSw.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tip_tv, 2);
        sViewsWithIds.put(R.id.bg, 3);
        sViewsWithIds.put(R.id.down, 4);
        sViewsWithIds.put(R.id.down_description, 5);
        sViewsWithIds.put(R.id.app_rv, 6);
    }
    // writes the switch state back into downState
    private InverseBindingListener downSwandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the switch's checked state changes, once executeBindings has attached this
            // listener.
            boolean callbackArg_0 = downSw.isChecked();
            java.lang.Boolean downState = mDownState;
            setDownState(callbackArg_0);
        }
    };

    // 0x1L: downState changed, 0x2L: initial binding of listeners
    private long mDirtyFlags = -1L;

    public FragmentAppmamagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots covers the highest index used, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAppmamagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, so onFieldChange has nothing
        // to report and returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that were used for slot lookup, so other code can use those view tags.
        this.downSw.setTag(null);
        this.srf.setTag(null);
        // Associates the root view with this binding so the binding can be found from the view.
        setRootTag(root);
        // Forces the first pass to attach the switch listener and apply the current state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags instead of ORing into them, yet 0x2 on its
                // own still triggers both the checked-state update and the listener setup in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 4 is the same property id that setDownState passes to notifyPropertyChanged. Any other
        // id returns false, so callers can tell the variable was not accepted.
        if (4 == variableId) {
            setDownState((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownState(@Nullable java.lang.Boolean DownState) {
        this.mDownState = DownState;
        // Uses the same lock as executeBindings, which reads and clears the flags, so a bit set
        // during a pass is not lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read after the flags snapshot is taken, so a later set keeps its own dirty
        // bit for the next pass.
        java.lang.Boolean downState = mDownState;
        boolean downStateBoolean = false;

        // A null state counts as unchecked: null or false leaves downStateBoolean false, and only
        // true makes it true.
        if ((dirtyFlags & 0x3L) != 0) {
                if (downState != null) {
                    downStateBoolean = downState.booleanValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.downSw, downStateBoolean);
        }
        // Runs only on a pass with 0x2 set, so setDownState alone never re-attaches the listener.
        // For example, flags of 0x1 update only the checked state.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.downSw, (android.widget.CompoundButton.OnCheckedChangeListener)null, downSwandroidCheckedAttrChanged);
        }
    }
}
