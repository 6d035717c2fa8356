/*
 * Entry point that fills the injected members of a TstF2 instance.
 */
package com.valvafen.lamp.mobile.ui.mine.test;

public interface TstF2_GeneratedInjector {
  void injectTstF2(TstF2 tstF2);
}
