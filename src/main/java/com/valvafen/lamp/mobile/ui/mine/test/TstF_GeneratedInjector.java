/*
 * Entry point that fills the injected members of a TstF instance.
 */
package com.valvafen.lamp.mobile.ui.mine.test;

public interface TstF_GeneratedInjector {
  void injectTstF(TstF tstF);
}
