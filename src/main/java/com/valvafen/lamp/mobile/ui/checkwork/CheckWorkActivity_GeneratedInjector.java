/*
 * Declares the Hilt entry point, installed in the activity component, through which Hilt injects
 * CheckWorkActivity's fields via injectCheckWorkActivity.
 */
package com.valvafen.lamp.mobile.ui.checkwork;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CheckWorkActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CheckWorkActivity_GeneratedInjector {
  void injectCheckWorkActivity(CheckWorkActivity checkWorkActivity);
}
