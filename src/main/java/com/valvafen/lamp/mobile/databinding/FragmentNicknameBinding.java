/*
 * Resolves the fragment_nickname layout's toolbar, text field and image view under a
 * ConstraintLayout root into final fields. Inflation hands the root to bind, which checks the
 * three ids in order and throws naming the first absent one, so an instance always carries all
 * three views.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvafen.lamp.mobile.R;

public final class FragmentNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteAllText;

  @NonNull
  public final EditText nicknameInput;

  /**
   * Typed as the Material Components MaterialToolbar, so a view with this id of a plain Toolbar
   * class fails the typed lookup in bind.
   */
  @NonNull
  public final MaterialToolbar nicknameToolbar;

  private FragmentNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteAllText, @NonNull EditText nicknameInput,
      @NonNull MaterialToolbar nicknameToolbar) {
    this.rootView = rootView;
    this.deleteAllText = deleteAllText;
    this.nicknameInput = nicknameInput;
    this.nicknameToolbar = nicknameToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; the layout's own root is returned and attached
    // below when asked.
    View root = inflater.inflate(R.layout.fragment_nickname, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNicknameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // If delete_all_text and nickname_toolbar are both missing, the message names delete_all_text,
    // which is checked first.
    missingId: {
      id = R.id.delete_all_text;
      ImageView deleteAllText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllText == null) {
        break missingId;
      }

      id = R.id.nickname_input;
      EditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.nickname_toolbar;
      MaterialToolbar nicknameToolbar = ViewBindings.findChildViewById(rootView, id);
      if (nicknameToolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentNicknameBinding((ConstraintLayout) rootView, deleteAllText, nicknameInput,
          nicknameToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
