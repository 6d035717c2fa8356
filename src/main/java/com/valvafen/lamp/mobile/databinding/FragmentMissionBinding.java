/*
 * Turns the fragment_mission layout into one object whose final fields hold its 22 child views
 * plus the root FrameLayout, so callers reach views without their own lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each required id in a
 * fixed order and constructs the object only when every lookup succeeds; otherwise it throws,
 * naming the first absent id. The object keeps no other state, and its fields never change after
 * construction.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

/**
 * Instances come only from bind, through the private constructor, so an existing object always
 * holds all 22 views and its root.
 */
public final class FragmentMissionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final RecyclerView audioShowRv;

  /**
   * A ConstraintLayout Group, which sets visibility for the views it references rather than
   * holding them as children; planGroup is the same kind.
   */
  @NonNull
  public final Group customGroup;

  @NonNull
  public final TextView endTimeContentTv;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final RecyclerView missionRv;

  @NonNull
  public final TextView missionTv;

  @NonNull
  public final EditText noteEt;

  @NonNull
  public final TextView noteEtHintTv;

  @NonNull
  public final TextView noteTv;

  @NonNull
  public final RecyclerView photoVideoShowRv;

  @NonNull
  public final Group planGroup;

  @NonNull
  public final TextView startTimeContentTv;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final RecyclerView subjectRv;

  @NonNull
  public final TextView subjectTv;

  @NonNull
  public final TextView timeContentTv;

  @NonNull
  public final TextView timeTitleTv;

  @NonNull
  public final TextView uploadAudioTv;

  @NonNull
  public final TextView uploadPhotoTv;

  @NonNull
  public final TextView uploadVideoTv;

  /**
   * Stores each reference as given without checks; bind has already found every one non-null.
   */
  private FragmentMissionBinding(@NonNull FrameLayout rootView, @NonNull TextView add,
      @NonNull TextView addTv, @NonNull RecyclerView audioShowRv, @NonNull Group customGroup,
      @NonNull TextView endTimeContentTv, @NonNull TextView endTimeTv,
      @NonNull RecyclerView missionRv, @NonNull TextView missionTv, @NonNull EditText noteEt,
      @NonNull TextView noteEtHintTv, @NonNull TextView noteTv,
      @NonNull RecyclerView photoVideoShowRv, @NonNull Group planGroup,
      @NonNull TextView startTimeContentTv, @NonNull TextView startTimeTv,
      @NonNull RecyclerView subjectRv, @NonNull TextView subjectTv,
      @NonNull TextView timeContentTv, @NonNull TextView timeTitleTv,
      @NonNull TextView uploadAudioTv, @NonNull TextView uploadPhotoTv,
      @NonNull TextView uploadVideoTv) {
    this.rootView = rootView;
    this.add = add;
    this.addTv = addTv;
    this.audioShowRv = audioShowRv;
    this.customGroup = customGroup;
    this.endTimeContentTv = endTimeContentTv;
    this.endTimeTv = endTimeTv;
    this.missionRv = missionRv;
    this.missionTv = missionTv;
    this.noteEt = noteEt;
    this.noteEtHintTv = noteEtHintTv;
    this.noteTv = noteTv;
    this.photoVideoShowRv = photoVideoShowRv;
    this.planGroup = planGroup;
    this.startTimeContentTv = startTimeContentTv;
    this.startTimeTv = startTimeTv;
    this.subjectRv = subjectRv;
    this.subjectTv = subjectTv;
    this.timeContentTv = timeContentTv;
    this.timeTitleTv = timeTitleTv;
    this.uploadAudioTv = uploadAudioTv;
    this.uploadPhotoTv = uploadPhotoTv;
    this.uploadVideoTv = uploadVideoTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false. LayoutParams are still built for
    // that parent, and the call returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_mission, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each lookup sets id first and leaves this block on null, so afterwards id names the first
    // missing view in this order. With note_et and subject_rv both absent, the message names
    // note_et, which is checked ninth.
    missingId: {
      id = R.id.add;
      // The generic lookup casts to the declared type here, so a view with this id but another
      // class throws ClassCastException instead of reaching the null check.
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.add_tv;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.audio_show_rv;
      RecyclerView audioShowRv = ViewBindings.findChildViewById(rootView, id);
      if (audioShowRv == null) {
        break missingId;
      }

      id = R.id.custom_group;
      // A Group missing from the tree stops binding exactly like a missing TextView.
      Group customGroup = ViewBindings.findChildViewById(rootView, id);
      if (customGroup == null) {
        break missingId;
      }

      id = R.id.end_time_content_tv;
      TextView endTimeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeContentTv == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.mission_rv;
      RecyclerView missionRv = ViewBindings.findChildViewById(rootView, id);
      if (missionRv == null) {
        break missingId;
      }

      id = R.id.mission_tv;
      TextView missionTv = ViewBindings.findChildViewById(rootView, id);
      if (missionTv == null) {
        break missingId;
      }

      id = R.id.note_et;
      // Typed as EditText, so the view with note_et must be an EditText or a subclass of it.
      EditText noteEt = ViewBindings.findChildViewById(rootView, id);
      if (noteEt == null) {
        break missingId;
      }

      id = R.id.note_et_hint_tv;
      TextView noteEtHintTv = ViewBindings.findChildViewById(rootView, id);
      if (noteEtHintTv == null) {
        break missingId;
      }

      id = R.id.note_tv;
      TextView noteTv = ViewBindings.findChildViewById(rootView, id);
      if (noteTv == null) {
        break missingId;
      }

      id = R.id.photo_video_show_rv;
      RecyclerView photoVideoShowRv = ViewBindings.findChildViewById(rootView, id);
      if (photoVideoShowRv == null) {
        break missingId;
      }

      id = R.id.plan_group;
      Group planGroup = ViewBindings.findChildViewById(rootView, id);
      if (planGroup == null) {
        break missingId;
      }

      id = R.id.start_time_content_tv;
      TextView startTimeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeContentTv == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.subject_rv;
      RecyclerView subjectRv = ViewBindings.findChildViewById(rootView, id);
      if (subjectRv == null) {
        break missingId;
      }

      id = R.id.subject_tv;
      TextView subjectTv = ViewBindings.findChildViewById(rootView, id);
      if (subjectTv == null) {
        break missingId;
      }

      id = R.id.time_content_tv;
      TextView timeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (timeContentTv == null) {
        break missingId;
      }

      id = R.id.time_title_tv;
      TextView timeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTitleTv == null) {
        break missingId;
      }

      id = R.id.upload_audio_tv;
      TextView uploadAudioTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadAudioTv == null) {
        break missingId;
      }

      id = R.id.upload_photo_tv;
      TextView uploadPhotoTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoTv == null) {
        break missingId;
      }

      id = R.id.upload_video_tv;
      TextView uploadVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoTv == null) {
        break missingId;
      }

      // Reached only after all 22 lookups returned views; the root cast still throws
      // ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentMissionBinding((FrameLayout) rootView, add, addTv, audioShowRv, customGroup,
          endTimeContentTv, endTimeTv, missionRv, missionTv, noteEt, noteEtHintTv, noteTv,
          photoVideoShowRv, planGroup, startTimeContentTv, startTimeTv, subjectRv, subjectTv,
          timeContentTv, timeTitleTv, uploadAudioTv, uploadPhotoTv, uploadVideoTv);
    }
    // getResourceName gives the full package:type/entry form, and throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception keeps the fields' non-null contract: no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
