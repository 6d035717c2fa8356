/*
 * Single hook through which a MissionListFr instance receives its injected dependencies.
 */
package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.missionList;

public interface MissionListFr_GeneratedInjector {
  void injectMissionListFr(MissionListFr missionListFr);
}
