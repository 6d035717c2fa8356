/*
 * Declares the Hilt entry point, installed in the fragment component, through which Hilt injects
 * CallFragment's fields by calling injectCallFragment.
 */
package com.valvafen.lamp.mobile.ui.call;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CallFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CallFragment_GeneratedInjector {
  void injectCallFragment(CallFragment callFragment);
}
