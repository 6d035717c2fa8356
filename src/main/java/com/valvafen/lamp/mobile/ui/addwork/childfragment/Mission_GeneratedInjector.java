/*
 * Declares the method through which a Mission instance receives its injected members.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment;

public interface Mission_GeneratedInjector {
  void injectMission(Mission mission);
}
