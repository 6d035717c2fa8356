/*
 * Supplies the concrete test fragment binding. The constructor maps the layout's twelve views into
 * an array, passes eleven Buttons to the parent and keeps the NestedScrollView root. No layout
 * expression reads the view model, so executeBindings only clears the dirty flags that
 * invalidateAll sets and that hasPendingBindings reads under the same lock.
 */
package com.valvafen.lamp.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvafen.lamp.mobile.R;
import com.valvafen.lamp.mobile.ui.mine.test.TstViewModel;

public class FragmentTstBindingImpl extends FragmentTstBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each button's resource ID to its slot in the array mapBindings fills. Slot 0 is left
    // for the root, which is why twelve slots are requested; R.id.tv10, for example, lands in
    // bindings[10] and is passed second to the parent constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv1, 1);
    sViewsWithIds.put(R.id.tv2, 2);
    sViewsWithIds.put(R.id.tv3, 3);
    sViewsWithIds.put(R.id.tv4, 4);
    sViewsWithIds.put(R.id.tv5, 5);
    sViewsWithIds.put(R.id.tv6, 6);
    sViewsWithIds.put(R.id.tv7, 7);
    sViewsWithIds.put(R.id.tv8, 8);
    sViewsWithIds.put(R.id.tv9, 9);
    sViewsWithIds.put(R.id.tv10, 10);
    sViewsWithIds.put(R.id.tv11, 11);
  }

  // views
  @NonNull
  private final NestedScrollView mboundView0;

  public FragmentTstBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentTstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are tracked, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (Button) bindings[10]
        , (Button) bindings[11]
        , (Button) bindings[2]
        , (Button) bindings[3]
        , (Button) bindings[4]
        , (Button) bindings[5]
        , (Button) bindings[6]
        , (Button) bindings[7]
        , (Button) bindings[8]
        , (Button) bindings[9]
        );
    this.mboundView0 = (NestedScrollView) bindings[0];
    // The root's layout tag is cleared once the view is bound, and setRootTag records this binding
    // on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks pending work; requestRebind then schedules executeBindings.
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

  /**
   * Any other variable ID returns false to report that this layout declares no such variable, and
   * a value that is not a TstViewModel fails the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 6 is the generated id of the "vm" variable
    if (6 == variableId) {
      setVm((TstViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the reference; it sets no dirty flag and requests no rebind, so assigning a model
   * does not change the views.
   */
  @Override
  public void setVm(@Nullable TstViewModel Vm) {
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so the only work is resetting the flags; hasPendingBindings then returns
    // false until the next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
