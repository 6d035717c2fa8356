/*
 * Entry point that fills the injected members of a SettingActivity instance.
 */
package com.valvafen.lamp.mobile.ui.setting;

public interface SettingActivity_GeneratedInjector {
  void injectSettingActivity(SettingActivity settingActivity);
}
