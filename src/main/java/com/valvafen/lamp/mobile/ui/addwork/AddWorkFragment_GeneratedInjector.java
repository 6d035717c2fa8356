/*
 * Declares the method through which an AddWorkFragment instance receives its injected members.
 */
package com.valvafen.lamp.mobile.ui.addwork;

public interface AddWorkFragment_GeneratedInjector {
  void injectAddWorkFragment(AddWorkFragment addWorkFragment);
}
