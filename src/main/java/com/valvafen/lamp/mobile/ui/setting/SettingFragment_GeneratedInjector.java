/*
 * Entry point that fills the injected members of a SettingFragment instance.
 */
package com.valvafen.lamp.mobile.ui.setting;

public interface SettingFragment_GeneratedInjector {
  void injectSettingFragment(SettingFragment settingFragment);
}
