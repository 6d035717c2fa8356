/*
 * Entry point that fills the injected members of a BaseIdentityModify instance.
 */
package com.valvafen.lamp.mobile.ui.mine.base;

public interface BaseIdentityModify_GeneratedInjector {
  void injectBaseIdentityModify(BaseIdentityModify baseIdentityModify);
}
