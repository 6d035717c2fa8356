/*
 * Declares the Hilt entry point, installed in the activity component, through which Hilt injects
 * the fields of VideoCallActivity by calling injectVideoCallActivity.
 */
package com.valvafen.lamp.mobile.ui.alivcrtc.videocall;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VideoCallActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VideoCallActivity_GeneratedInjector {
  void injectVideoCallActivity(VideoCallActivity videoCallActivity);
}
