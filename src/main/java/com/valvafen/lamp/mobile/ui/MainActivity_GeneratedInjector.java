/*
 * Declares the method through which a MainActivity instance receives its injected members.
 */
package com.valvafen.lamp.mobile.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
