/*
 * Keeps two text views in step with a ChildAddBean's call and name values. Construction maps the
 * view tree into a 21-slot array, passes the slots to the superclass, then marks everything dirty.
 * The setters store the bean, set a dirty bit under the instance lock and request a rebind.
 * executeBindings later takes and clears the bits and copies the bean's values into callShow and
 * childNicknameShow, so the dirty-flag word is the state the setters and the rebind pass share.
 */
package com.valvafen.lamp.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvafen.lamp.mobile.R;

public class FragmentChildAddBindingImpl extends FragmentChildAddBinding  {

    /**
     * Null because this layout has no included sub-layouts to map into slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 3 to 20; slots 0 to 2 have no id entry and hold the root and the
        // two bound text views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.content_tv, 4);
        sViewsWithIds.put(R.id.child_head_photo_tv, 5);
        sViewsWithIds.put(R.id.child_nickname_tv, 6);
        sViewsWithIds.put(R.id.child_birthday_tv, 7);
        sViewsWithIds.put(R.id.child_grade_tv, 8);
        sViewsWithIds.put(R.id.child_sex_tv, 9);
        sViewsWithIds.put(R.id.call_tv, 10);
        sViewsWithIds.put(R.id.child_head_photo_show, 11);
        sViewsWithIds.put(R.id.child_birthday_show, 12);
        sViewsWithIds.put(R.id.child_grade_show, 13);
        sViewsWithIds.put(R.id.child_sex_show, 14);
        sViewsWithIds.put(R.id.child_head_photo_iv, 15);
        sViewsWithIds.put(R.id.child_head_photo_hint_tv, 16);
        sViewsWithIds.put(R.id.sex_rg, 17);
        sViewsWithIds.put(R.id.girl_rb, 18);
        sViewsWithIds.put(R.id.boy_rb, 19);
        sViewsWithIds.put(R.id.next_tv, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentChildAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentChildAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks a slot by index, so the order must follow the superclass
        // constructor's parameter order; the 0 is the number of observable fields, matching an
        // onFieldChange that never reacts.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.TextView) bindings[3]
            );
        this.callShow.setTag(null);
        this.childNicknameShow.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting word becomes 0x2 and the
        // first rebind still writes both texts.
        invalidateAll();
    }

    /**
     * Bit 0x2 is the full-refresh bit; on its own it still passes the 0x3 test in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * Returns false for any id other than 2 without touching state; a value of the wrong type for
     * id 2 fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the childAddBean variable
        if (2 == variableId) {
            setChildAddBean((com.valvafen.lamp.mobile.data.model.ChildAddBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bean is stored before bit 0x1 is raised, so the rebind that follows reads the new
     * reference; null is allowed.
     */
    @Override
    public void setChildAddBean(@Nullable com.valvafen.lamp.mobile.data.model.ChildAddBean ChildAddBean) {
        this.mChildAddBean = ChildAddBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during this pass leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String childAddBeanCall = null;
        java.lang.String childAddBeanName = null;
        com.valvafen.lamp.mobile.data.model.ChildAddBean childAddBean = mChildAddBean;

        // Mask 0x3 covers the bean bit and the refresh bit, so either cause reads the bean again.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null bean both strings stay null and both views are given null text.
                if (childAddBean != null) {
                    // read childAddBean.call
                    childAddBeanCall = childAddBean.getCall();
                    // read childAddBean.name
                    childAddBeanName = childAddBean.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.callShow, childAddBeanCall);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.childNicknameShow, childAddBeanName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): childAddBean
        flag 1 (0x2L): null
    flag mapping end*/
}
