/*
 * Declares the single member-injection method that supplies dependencies to a HomeFragment.
 */
package com.valvafen.lamp.mobile.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
