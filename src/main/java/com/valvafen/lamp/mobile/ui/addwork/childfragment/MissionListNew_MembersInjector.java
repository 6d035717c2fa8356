/*
 * Fills the adapter field of a MissionListNew with a WorkListAdapterNewTest taken from a provider.
 * injectMembers fetches the adapter and delegates to the static injectAdapter, which writes the
 * field.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment;

import com.valvafen.lamp.mobile.ui.addwork.adapter.WorkListAdapterNewTest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MissionListNew_MembersInjector implements MembersInjector<MissionListNew> {
  private final Provider<WorkListAdapterNewTest> adapterProvider;

  public MissionListNew_MembersInjector(Provider<WorkListAdapterNewTest> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<MissionListNew> create(
      Provider<WorkListAdapterNewTest> adapterProvider) {
    return new MissionListNew_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(MissionListNew instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package, and a null
   * instance throws NullPointerException.
   */
  public static void injectAdapter(MissionListNew instance, WorkListAdapterNewTest adapter) {
    instance.adapter = adapter;
  }
}
