/*
 * Declares the single member-injection method that supplies dependencies to a MessageFragment.
 */
package com.valvafen.lamp.mobile.ui.message;

public interface MessageFragment_GeneratedInjector {
  void injectMessageFragment(MessageFragment messageFragment);
}
