/*
 * Declares the single member-injection method that supplies dependencies to a
 * DevicesManageFragment.
 */
package com.valvafen.lamp.mobile.ui.devicemanage;

public interface DevicesManageFragment_GeneratedInjector {
  void injectDevicesManageFragment(DevicesManageFragment devicesManageFragment);
}
