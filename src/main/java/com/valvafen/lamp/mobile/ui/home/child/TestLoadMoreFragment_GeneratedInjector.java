/*
 * Declares the single member-injection method that supplies dependencies to a
 * TestLoadMoreFragment.
 */
package com.valvafen.lamp.mobile.ui.home.child;

public interface TestLoadMoreFragment_GeneratedInjector {
  void injectTestLoadMoreFragment(TestLoadMoreFragment testLoadMoreFragment);
}
