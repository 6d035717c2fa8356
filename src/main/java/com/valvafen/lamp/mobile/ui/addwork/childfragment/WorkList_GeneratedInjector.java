/*
 * Declares the method through which a WorkList instance receives its injected members.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment;

public interface WorkList_GeneratedInjector {
  void injectWorkList(WorkList workList);
}
