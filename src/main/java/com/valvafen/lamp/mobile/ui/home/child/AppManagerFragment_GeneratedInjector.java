/*
 * Declares the single member-injection method that supplies dependencies to an AppManagerFragment.
 */
package com.valvafen.lamp.mobile.ui.home.child;

public interface AppManagerFragment_GeneratedInjector {
  void injectAppManagerFragment(AppManagerFragment appManagerFragment);
}
