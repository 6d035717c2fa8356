/*
 * Single hook through which a MissionListF instance receives its injected dependencies.
 */
package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.missionList;

public interface MissionListF_GeneratedInjector {
  void injectMissionListF(MissionListF missionListF);
}
