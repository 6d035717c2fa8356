/*
 * Entry point that fills the injected members of a ChildAdd instance.
 */
package com.valvafen.lamp.mobile.ui.scanner.childfragment;

public interface ChildAdd_GeneratedInjector {
  void injectChildAdd(ChildAdd childAdd);
}
