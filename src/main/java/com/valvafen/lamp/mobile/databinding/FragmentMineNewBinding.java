/*
 * Gives typed, non-null references to the views of the fragment_mine_new layout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind resolves 25 required ids one after
 * another and calls the private constructor with them, in the same order, only if none is missing.
 * The first id that fails to resolve stops the lookups through a labeled break and is reported by
 * resource name in a NullPointerException. Fields are final, so each binding stays tied to one
 * view tree.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

/**
 * Implements ViewBinding so callers can reach the tree through getRoot; bind is the only place
 * that creates instances.
 */
public final class FragmentMineNewBinding implements ViewBinding {
    /**
     * Root of the layout, typed ConstraintLayout by the cast in bind and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView aboutTv;

    @NonNull
    public final TextView changeTv;

    @NonNull
    public final TextView childGradeTv;

    @NonNull
    public final TextView childInfoTv;

    @NonNull
    public final TextView childNameTv;

    @NonNull
    public final ImageView childPhotoIv;

    @NonNull
    public final TextView errorBookTv;

    /**
     * A ConstraintLayout helper whose visibility changes are applied to the views it references,
     * so it can show or hide several views at once.
     */
    @NonNull
    public final Group extraGroup;

    /**
     * A ConstraintLayout helper that sits at the edge of its referenced views; views constrained
     * to it move when those views change size.
     */
    @NonNull
    public final Barrier mineBarrier;

    @NonNull
    public final View mineSplitLine1;

    /**
     * Must be the androidx.appcompat Toolbar class in the layout, or the implicit cast in bind
     * fails.
     */
    @NonNull
    public final Toolbar mineToolbar;

    @NonNull
    public final View mineTopBg;

    @NonNull
    public final TextView practiceRecordTv;

    @NonNull
    public final TextView recommendTv;

    @NonNull
    public final View setting;

    @NonNull
    public final ImageView settingIv;

    @NonNull
    public final View splitLineVertical1;

    @NonNull
    public final View splitLineVertical2;

    @NonNull
    public final View splitLineVertical3;

    @NonNull
    public final View splitV;

    @NonNull
    public final View stateBar;

    @NonNull
    public final TextView supportTv;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final TextView wordBookTv;

    @NonNull
    public final TextView workListTv;

    /**
     * Positional parameters with many of the same type: the call in bind must match this order
     * exactly, since a swap of two TextView arguments compiles but misassigns fields.
     */
    private FragmentMineNewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutTv,
            @NonNull TextView changeTv, @NonNull TextView childGradeTv,
            @NonNull TextView childInfoTv, @NonNull TextView childNameTv,
            @NonNull ImageView childPhotoIv, @NonNull TextView errorBookTv,
            @NonNull Group extraGroup, @NonNull Barrier mineBarrier,
            @NonNull View mineSplitLine1, @NonNull Toolbar mineToolbar, @NonNull View mineTopBg,
            @NonNull TextView practiceRecordTv, @NonNull TextView recommendTv,
            @NonNull View setting, @NonNull ImageView settingIv,
            @NonNull View splitLineVertical1, @NonNull View splitLineVertical2,
            @NonNull View splitLineVertical3, @NonNull View splitV, @NonNull View stateBar,
            @NonNull TextView supportTv, @NonNull TextView userNameTv,
            @NonNull TextView wordBookTv, @NonNull TextView workListTv) {
        // Arguments are stored without checks because bind only calls this after every view was
        // found.
        this.rootView = rootView;
        this.aboutTv = aboutTv;
        this.changeTv = changeTv;
        this.childGradeTv = childGradeTv;
        this.childInfoTv = childInfoTv;
        this.childNameTv = childNameTv;
        this.childPhotoIv = childPhotoIv;
        this.errorBookTv = errorBookTv;
        this.extraGroup = extraGroup;
        this.mineBarrier = mineBarrier;
        this.mineSplitLine1 = mineSplitLine1;
        this.mineToolbar = mineToolbar;
        this.mineTopBg = mineTopBg;
        this.practiceRecordTv = practiceRecordTv;
        this.recommendTv = recommendTv;
        this.setting = setting;
        this.settingIv = settingIv;
        this.splitLineVertical1 = splitLineVertical1;
        this.splitLineVertical2 = splitLineVertical2;
        this.splitLineVertical3 = splitLineVertical3;
        this.splitV = splitV;
        this.stateBar = stateBar;
        this.supportTv = supportTv;
        this.userNameTv = userNameTv;
        this.wordBookTv = wordBookTv;
        this.workListTv = workListTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Same object bind received, returned with its ConstraintLayout type.
        return rootView;
    }

    @NonNull
    public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no LayoutParams are generated for the root until the caller adds it
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's root itself; parent only supplies
        // the type of LayoutParams to generate.
        View root = inflater.inflate(R.layout.fragment_mine_new, parent, false);
        // Manual attaching keeps root, not parent, as the view handed to bind. attachToParent true
        // with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose tree contains all 25 ids; the result is never null, since a missing
     * view throws instead.
     */
    @NonNull
    public static FragmentMineNewBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the error path below knows which view was absent.
        int id;
        // A failed lookup breaks out of this labeled block, skipping the constructor. The local
        // String declared afterwards may share the label's name because Java keeps labels in a
        // separate namespace.
        missingId:
        {
            id = R.id.about_tv;
            // The generic findChildViewById result is cast to TextView here; a view with this id
            // but an unrelated class throws ClassCastException rather than breaking.
            TextView aboutTv = ViewBindings.findChildViewById(rootView, id);
            if (aboutTv == null) {
                break missingId;
            }

            id = R.id.change_tv;
            TextView changeTv = ViewBindings.findChildViewById(rootView, id);
            if (changeTv == null) {
                break missingId;
            }

            id = R.id.child_grade_tv;
            TextView childGradeTv = ViewBindings.findChildViewById(rootView, id);
            if (childGradeTv == null) {
                break missingId;
            }

            id = R.id.child_info_tv;
            // Order matters for reporting: if the first four ids resolve and child_info_tv is
            // absent, id is R.id.child_info_tv at the break and no later view is looked up.
            TextView childInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (childInfoTv == null) {
                break missingId;
            }

            id = R.id.child_name_tv;
            TextView childNameTv = ViewBindings.findChildViewById(rootView, id);
            if (childNameTv == null) {
                break missingId;
            }

            id = R.id.child_photo_iv;
            ImageView childPhotoIv = ViewBindings.findChildViewById(rootView, id);
            if (childPhotoIv == null) {
                break missingId;
            }

            id = R.id.error_book_tv;
            TextView errorBookTv = ViewBindings.findChildViewById(rootView, id);
            if (errorBookTv == null) {
                break missingId;
            }

            id = R.id.extra_group;
            Group extraGroup = ViewBindings.findChildViewById(rootView, id);
            if (extraGroup == null) {
                break missingId;
            }

            id = R.id.mine_barrier;
            Barrier mineBarrier = ViewBindings.findChildViewById(rootView, id);
            if (mineBarrier == null) {
                break missingId;
            }

            id = R.id.mine_split_line_1;
            View mineSplitLine1 = ViewBindings.findChildViewById(rootView, id);
            if (mineSplitLine1 == null) {
                break missingId;
            }

            id = R.id.mine_toolbar;
            Toolbar mineToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mineToolbar == null) {
                break missingId;
            }

            id = R.id.mine_top_bg;
            View mineTopBg = ViewBindings.findChildViewById(rootView, id);
            if (mineTopBg == null) {
                break missingId;
            }

            id = R.id.practice_record_tv;
            TextView practiceRecordTv = ViewBindings.findChildViewById(rootView, id);
            if (practiceRecordTv == null) {
                break missingId;
            }

            id = R.id.recommend_tv;
            TextView recommendTv = ViewBindings.findChildViewById(rootView, id);
            if (recommendTv == null) {
                break missingId;
            }

            id = R.id.setting;
            View setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }

            id = R.id.setting_iv;
            ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
            if (settingIv == null) {
                break missingId;
            }

            id = R.id.split_line_vertical_1;
            View splitLineVertical1 = ViewBindings.findChildViewById(rootView, id);
            if (splitLineVertical1 == null) {
                break missingId;
            }

            id = R.id.split_line_vertical_2;
            View splitLineVertical2 = ViewBindings.findChildViewById(rootView, id);
            if (splitLineVertical2 == null) {
                break missingId;
            }

            id = R.id.split_line_vertical_3;
            View splitLineVertical3 = ViewBindings.findChildViewById(rootView, id);
            if (splitLineVertical3 == null) {
                break missingId;
            }

            id = R.id.split_v;
            View splitV = ViewBindings.findChildViewById(rootView, id);
            if (splitV == null) {
                break missingId;
            }

            id = R.id.state_bar;
            View stateBar = ViewBindings.findChildViewById(rootView, id);
            if (stateBar == null) {
                break missingId;
            }

            id = R.id.support_tv;
            TextView supportTv = ViewBindings.findChildViewById(rootView, id);
            if (supportTv == null) {
                break missingId;
            }

            id = R.id.user_name_tv;
            TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            id = R.id.word_book_tv;
            TextView wordBookTv = ViewBindings.findChildViewById(rootView, id);
            if (wordBookTv == null) {
                break missingId;
            }

            id = R.id.work_list_tv;
            TextView workListTv = ViewBindings.findChildViewById(rootView, id);
            if (workListTv == null) {
                break missingId;
            }

            // Requires the layout's root element to be a ConstraintLayout; reached only after all
            // lookups have succeeded.
            return new FragmentMineNewBinding((ConstraintLayout) rootView, aboutTv, changeTv,
                    childGradeTv, childInfoTv, childNameTv, childPhotoIv, errorBookTv, extraGroup,
                    mineBarrier, mineSplitLine1, mineToolbar, mineTopBg, practiceRecordTv,
                    recommendTv, setting, settingIv, splitLineVertical1, splitLineVertical2,
                    splitLineVertical3, splitV, stateBar, supportTv, userNameTv, wordBookTv,
                    workListTv);
        }
        // getResourceName gives the package:type/entry form, e.g. <package>:id/child_info_tv for
        // the case above.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning partial state keeps every public field guaranteed
        // non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
