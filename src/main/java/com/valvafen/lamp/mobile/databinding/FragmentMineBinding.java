/*
 * Gives typed, non-null references to the views of the fragment_mine layout, so callers need no
 * per-view lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up all 33 required ids in a fixed order and, only when every one resolves, passes them to
 * the private constructor in that same order. A missing id aborts the lookups by breaking out of a
 * labeled block, and the id held at that moment is named in the thrown NullPointerException. Every
 * field is final and set once, so a binding always points at the tree it was built from.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Implements ViewBinding so generic code can reach the inflated tree through getRoot. Instances
 * come only from bind, because the constructor is private.
 */
public final class FragmentMineBinding implements ViewBinding {
    /**
     * Root of the inflated layout, cast to ConstraintLayout in bind and exposed only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View about;

    @NonNull
    public final TextView aboutTv;

    @NonNull
    public final TextView changeTv;

    @NonNull
    public final TextView childGradeTv;

    @NonNull
    public final TextView childNameTv;

    @NonNull
    public final ImageView childPhotoIv;

    @NonNull
    public final TextView errorBookTv;

    /**
     * A ConstraintLayout helper that applies its visibility changes to the views it references;
     * bind still requires it like any drawn view.
     */
    @NonNull
    public final Group extraGroup;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    /**
     * A ConstraintLayout helper that places itself at the edge of the views it references, so
     * views constrained to it follow them.
     */
    @NonNull
    public final Barrier mineBarrier;

    @NonNull
    public final LinearLayout mineMidLl;

    @NonNull
    public final View mineSplitLine1;

    /**
     * Typed as the androidx.appcompat Toolbar, so the layout must use that class; a platform
     * Toolbar with this id would fail the cast in bind.
     */
    @NonNull
    public final Toolbar mineToolbar;

    @NonNull
    public final View mineTopBg;

    @NonNull
    public final TextView practiceRecordTv;

    @NonNull
    public final View recommend;

    @NonNull
    public final View recommendSupportSp;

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
    public final View support;

    @NonNull
    public final View supportAboutSp;

    @NonNull
    public final TextView supportTv;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final TextView wordBookTv;

    @NonNull
    public final TextView workListTv;

    /**
     * Parameters are positional and many share the View or TextView type, so the argument list in
     * bind must follow this exact order. Swapping two same-typed arguments still compiles but
     * wires fields to the wrong views.
     */
    private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull View about,
            @NonNull TextView aboutTv, @NonNull TextView changeTv, @NonNull TextView childGradeTv,
            @NonNull TextView childNameTv, @NonNull ImageView childPhotoIv,
            @NonNull TextView errorBookTv, @NonNull Group extraGroup,
            @NonNull ImageView imageView2, @NonNull ImageView imageView3,
            @NonNull ImageView imageView4, @NonNull Barrier mineBarrier,
            @NonNull LinearLayout mineMidLl, @NonNull View mineSplitLine1,
            @NonNull Toolbar mineToolbar, @NonNull View mineTopBg,
            @NonNull TextView practiceRecordTv, @NonNull View recommend,
            @NonNull View recommendSupportSp, @NonNull TextView recommendTv, @NonNull View setting,
            @NonNull ImageView settingIv, @NonNull View splitLineVertical1,
            @NonNull View splitLineVertical2, @NonNull View splitLineVertical3,
            @NonNull View splitV, @NonNull View stateBar, @NonNull View support,
            @NonNull View supportAboutSp, @NonNull TextView supportTv, @NonNull TextView userNameTv,
            @NonNull TextView wordBookTv, @NonNull TextView workListTv) {
        // No null checks are done here, because bind has already rejected any missing view before
        // calling.
        this.rootView = rootView;
        this.about = about;
        this.aboutTv = aboutTv;
        this.changeTv = changeTv;
        this.childGradeTv = childGradeTv;
        this.childNameTv = childNameTv;
        this.childPhotoIv = childPhotoIv;
        this.errorBookTv = errorBookTv;
        this.extraGroup = extraGroup;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.mineBarrier = mineBarrier;
        this.mineMidLl = mineMidLl;
        this.mineSplitLine1 = mineSplitLine1;
        this.mineToolbar = mineToolbar;
        this.mineTopBg = mineTopBg;
        this.practiceRecordTv = practiceRecordTv;
        this.recommend = recommend;
        this.recommendSupportSp = recommendSupportSp;
        this.recommendTv = recommendTv;
        this.setting = setting;
        this.settingIv = settingIv;
        this.splitLineVertical1 = splitLineVertical1;
        this.splitLineVertical2 = splitLineVertical2;
        this.splitLineVertical3 = splitLineVertical3;
        this.splitV = splitV;
        this.stateBar = stateBar;
        this.support = support;
        this.supportAboutSp = supportAboutSp;
        this.supportTv = supportTv;
        this.userNameTv = userNameTv;
        this.wordBookTv = wordBookTv;
        this.workListTv = workListTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that bind received, now typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup from which to build layout params, so the
        // XML width and height of the root are not applied until the caller adds the root
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the call returns the layout's own root rather
        // than parent, while parent is still used to generate matching LayoutParams.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // Attaching by hand keeps root as the value passed to bind. When attachToParent is true,
        // parent must be non-null or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated view whose tree holds the expected ids. It either returns a
     * complete binding or throws; it never returns null.
     */
    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it identifies the
        // missing view.
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the constructor and
        // falls through to the error path below. The later local variable reuses the label's name,
        // which Java allows because labels have their own namespace.
        missingId:
        {
            id = R.id.about;
            // findChildViewById is generic, so its result is cast to the declared local type. A
            // view that has this id but a different class fails with ClassCastException instead of
            // breaking out.
            View about = ViewBindings.findChildViewById(rootView, id);
            if (about == null) {
                break missingId;
            }

            id = R.id.about_tv;
            // Lookups stop at the first missing id. If about resolves but about_tv is absent, id
            // equals R.id.about_tv when the break happens, and the 31 later views are never looked
            // up.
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

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.mine_barrier;
            Barrier mineBarrier = ViewBindings.findChildViewById(rootView, id);
            if (mineBarrier == null) {
                break missingId;
            }

            id = R.id.mine_mid_ll;
            LinearLayout mineMidLl = ViewBindings.findChildViewById(rootView, id);
            if (mineMidLl == null) {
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

            id = R.id.recommend;
            View recommend = ViewBindings.findChildViewById(rootView, id);
            if (recommend == null) {
                break missingId;
            }

            id = R.id.recommend_support_sp;
            View recommendSupportSp = ViewBindings.findChildViewById(rootView, id);
            if (recommendSupportSp == null) {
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

            id = R.id.support;
            View support = ViewBindings.findChildViewById(rootView, id);
            if (support == null) {
                break missingId;
            }

            id = R.id.support_about_sp;
            View supportAboutSp = ViewBindings.findChildViewById(rootView, id);
            if (supportAboutSp == null) {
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

            // The cast assumes the layout's root element is a ConstraintLayout. Execution only
            // reaches this line after all 33 lookups have succeeded.
            return new FragmentMineBinding((ConstraintLayout) rootView, about, aboutTv, changeTv,
                    childGradeTv, childNameTv, childPhotoIv, errorBookTv, extraGroup, imageView2,
                    imageView3, imageView4, mineBarrier, mineMidLl, mineSplitLine1, mineToolbar,
                    mineTopBg, practiceRecordTv, recommend, recommendSupportSp, recommendTv,
                    setting, settingIv, splitLineVertical1, splitLineVertical2, splitLineVertical3,
                    splitV, stateBar, support, supportAboutSp, supportTv, userNameTv, wordBookTv,
                    workListTv);
        }
        // getResourceName returns the package:type/entry form, so for the example above the
        // message reads Missing required view with ID: <package>:id/about_tv.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here signals that the layout and this binding no longer agree; no partly filled
        // binding is ever handed out.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
