/*
 * Wraps the fragment_attention_parents layout, whose root is itself a RecyclerView, so parentsRv
 * and the root are the same view object.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvafen.lamp.mobile.R;

public final class FragmentAttentionParentsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView parentsRv;

  private FragmentAttentionParentsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView parentsRv) {
    this.rootView = rootView;
    this.parentsRv = parentsRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttentionParentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttentionParentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply, then added explicitly only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_attention_parents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttentionParentsBinding bind(@NonNull View rootView) {
    // Fails early with a named exception, because no child lookup runs that would otherwise catch
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup takes place: the root is cast directly, so a root of another type throws
    // ClassCastException.
    RecyclerView parentsRv = (RecyclerView) rootView;

    return new FragmentAttentionParentsBinding((RecyclerView) rootView, parentsRv);
  }
}
