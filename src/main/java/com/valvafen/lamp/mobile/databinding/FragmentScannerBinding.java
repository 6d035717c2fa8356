/*
 * Gives the scanner fragment typed access to its camera preview, viewfinder overlay, toolbar,
 * flash control, progress indicator and the two Groups around them. inflate builds the layout and
 * passes it to bind, which resolves all eight views by ID before constructing the holder. An
 * instance therefore exists only when every view was found with the expected type; otherwise bind
 * throws and names the first ID it could not find.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.king.zxing.ViewfinderView;
import com.valvafen.lamp.mobile.R;

public final class FragmentScannerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view with ID flash_light_iv must be a TextView or subclass; any
   * other type fails the cast when bind assigns it.
   */
  public final TextView flashLightIv;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call on
   * loadingGroup or scanGroup shows or hides a whole set of views.
   */
  public final Group loadingGroup;

  public final TextView loadingTv;

  public final PreviewView previewView;

  public final ProgressBar progressbar;

  public final Group scanGroup;

  public final MaterialToolbar scannerBar;

  public final ViewfinderView viewfinderView;

  private FragmentScannerBinding(ConstraintLayout rootView, TextView flashLightIv,
      Group loadingGroup, TextView loadingTv, PreviewView previewView, ProgressBar progressbar,
      Group scanGroup, MaterialToolbar scannerBar, ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.flashLightIv = flashLightIv;
    this.loadingGroup = loadingGroup;
    this.loadingTv = loadingTv;
    this.previewView = previewView;
    this.progressbar = progressbar;
    this.scanGroup = scanGroup;
    this.scannerBar = scannerBar;
    this.viewfinderView = viewfinderView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentScannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added here only when attachToParent is true, which
   * needs a non-null parent.
   */
  public static FragmentScannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the layout lacks progressbar, the first four lookups succeed and id is left at
   * R.id.progressbar. The thrown message then carries that ID's resource name, and the three views
   * after it are never looked up.
   */
  public static FragmentScannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.flash_light_iv;
      TextView flashLightIv = ViewBindings.findChildViewById(rootView, id);
      if (flashLightIv == null) {
        break missingId;
      }

      id = R.id.loading_group;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.scan_group;
      Group scanGroup = ViewBindings.findChildViewById(rootView, id);
      if (scanGroup == null) {
        break missingId;
      }

      id = R.id.scanner_bar;
      MaterialToolbar scannerBar = ViewBindings.findChildViewById(rootView, id);
      if (scannerBar == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new FragmentScannerBinding((ConstraintLayout) rootView, flashLightIv, loadingGroup,
          loadingTv, previewView, progressbar, scanGroup, scannerBar, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
