/*
 * Fills the child-info view handles from a 19-slot array and keeps four views in step with a
 * ChildInfoBean: the nickname, the grade name, a device line and whether that line is clickable.
 * setChildInfo stores the bean, sets bit 0x1 under the lock and requests a rebind. executeBindings
 * then reads the bean's device id, grade and name, derives the displayed strings and pushes them
 * out. Bits above 0x4 are used only within one executeBindings pass to record which branch of each
 * derived value was taken, and no bound view reads the MainViewModel variable.
 */
package com.valvafen.lamp.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvafen.lamp.mobile.R;

public class FragmentChildinfoBindingImpl extends FragmentChildinfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Lists slots 5 to 18 by view id; slots 0 to 4 are the root and the four views whose text
        // or clickability the bindings set.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.childinfo_toolbar, 5);
        sViewsWithIds.put(R.id.childinfo_nickname_tv, 6);
        sViewsWithIds.put(R.id.child_head_photo, 7);
        sViewsWithIds.put(R.id.childinfo_grade, 8);
        sViewsWithIds.put(R.id.childinfo_sex, 9);
        sViewsWithIds.put(R.id.childinfo_parents, 10);
        sViewsWithIds.put(R.id.parents_rv, 11);
        sViewsWithIds.put(R.id.chang_account_tv, 12);
        sViewsWithIds.put(R.id.child_head_photo_iv, 13);
        sViewsWithIds.put(R.id.child_head_photo_forward_iv, 14);
        sViewsWithIds.put(R.id.child_parents_forward_iv, 15);
        sViewsWithIds.put(R.id.sex_rg, 16);
        sViewsWithIds.put(R.id.girl_rb, 17);
        sViewsWithIds.put(R.id.boy_rb, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentChildinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentChildinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass parameters: for example bindings[4] goes to
        // childDeviceShow, [3] to childGradeShow, [2] to childNicknameShow and [1] to
        // childinfoDevice.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RadioGroup) bindings[16]
            );
        this.childDeviceShow.setTag(null);
        this.childGradeShow.setTag(null);
        this.childNicknameShow.setTag(null);
        this.childinfoDevice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting word becomes 0x4.
        invalidateAll();
    }

    /**
     * Bit 0x4 is the full-refresh bit; the 0x5 mask in executeBindings includes it, so a refresh
     * recomputes all four views even if no bean was ever set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns false for any id other than 3 or 5 without touching state; a value of the wrong type
     * fails at its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the childInfo variable, 5 the id of mainViewModel
        if (3 == variableId) {
            setChildInfo((com.valvafen.lamp.mobile.data.model.ChildInfoBean) variable);
        }
        else if (5 == variableId) {
            setMainViewModel((com.valvafen.lamp.mobile.ui.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChildInfo(@Nullable com.valvafen.lamp.mobile.data.model.ChildInfoBean ChildInfo) {
        this.mChildInfo = ChildInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Stores the reference only: no dirty bit is set, no rebind is requested, and executeBindings
     * does not read it.
     */
    @Override
    public void setMainViewModel(@Nullable com.valvafen.lamp.mobile.ui.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that races this pass keeps its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String childInfoDeviceId = null;
        java.lang.String childInfoGradeName = null;
        com.valvafen.lamp.mobile.data.model.LabelBean childInfoGrade = null;
        boolean childInfoDeviceIdIsNotNull = false;
        boolean childInfoGradeNameIsNull = false;
        com.valvafen.lamp.mobile.data.model.ChildInfoBean childInfo = mChildInfo;
        java.lang.String stringFormatChildInfoNameLampNote = null;
        java.lang.String childInfoName = null;
        java.lang.String childInfoDeviceText = null;

        // Values derived from the bean are recomputed only when bit 0x1 or 0x4 is set; with a null
        // bean every read stays null.
        if ((dirtyFlags & 0x5L) != 0) {


                if (childInfo != null) {
                    // read childInfo.deviceId
                    childInfoDeviceId = childInfo.getDeviceId();
                    // read childInfo.grade
                    childInfoGrade = childInfo.getGrade();
                    // read childInfo.name
                    childInfoName = childInfo.getName();
                }


            // read (childInfo.deviceId) != (null)
            childInfoDeviceIdIsNotNull = (childInfoDeviceId) != (null);
            // The branch bits go only into the local copy, so they last for this pass alone: 0x40
            // when a device id exists, 0x20 when it does not.
            if((dirtyFlags & 0x5L) != 0) {
                if(childInfoDeviceIdIsNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                if (childInfoGrade != null) {
                    // read childInfo.grade.name
                    childInfoGradeName = childInfoGrade.getName();
                }

            // read (childInfo.grade.name) == (null)
            childInfoGradeNameIsNull = (childInfoGradeName) == (null);
            // Likewise 0x10 records a missing grade name and 0x8 a present one; only the null test
            // is used later.
            if((dirtyFlags & 0x5L) != 0) {
                if(childInfoGradeNameIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // The lamp_note string is formatted only when a device id exists; for example id "D1" and
        // name "Ann" give lamp_note filled with "Ann", and the id itself is not shown.
        if ((dirtyFlags & 0x40L) != 0) {

                // read childDeviceShow.getString(R.string.lamp_note, childInfo.name)
                stringFormatChildInfoNameLampNote = childDeviceShow.getResources().getString(R.string.lamp_note, childInfoName);
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // A missing grade or grade name shows as an empty string rather than null.
            if(childInfoGradeNameIsNull) {
                childInfoGradeName = "";
            }
            // Without a device id the line shows a fixed literal instead of the formatted note,
            // and the format call above is skipped.
            if(childInfoDeviceIdIsNotNull) {
                childInfoDeviceText = stringFormatChildInfoNameLampNote;
            }
            else {
                childInfoDeviceText = "无";
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(childDeviceShow, childInfoDeviceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(childGradeShow, childInfoGradeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(childNicknameShow, childInfoName);
            // The device row is clickable only when a device id exists, so with a null bean it
            // cannot be clicked.
            this.childinfoDevice.setClickable(childInfoDeviceIdIsNotNull);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): childInfo
        flag 2 (0x4L): null
        flag 3 (0x8L): childInfo.grade.name == null ? "" : childInfo.grade.name
        flag 4 (0x10L): childInfo.grade.name == null ? "" : childInfo.grade.name
        flag 5 (0x20L): childInfo.deviceId != null ? childDeviceShow.getString(R.string.lamp_note, childInfo.name) : 无
        flag 6 (0x40L): childInfo.deviceId != null ? childDeviceShow.getString(R.string.lamp_note, childInfo.name) : 无
    flag mapping end*/
}
