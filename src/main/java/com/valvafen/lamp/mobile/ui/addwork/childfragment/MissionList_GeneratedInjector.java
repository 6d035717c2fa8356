/*
 * Declares the method through which a MissionList instance receives its injected members.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment;

public interface MissionList_GeneratedInjector {
  void injectMissionList(MissionList missionList);
}
