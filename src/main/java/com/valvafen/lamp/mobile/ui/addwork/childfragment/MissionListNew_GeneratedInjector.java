/*
 * Declares the method through which a MissionListNew instance receives its injected members.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment;

public interface MissionListNew_GeneratedInjector {
  void injectMissionListNew(MissionListNew missionListNew);
}
