/*
 * Supplies the MissionBean list declared by WorkListAdapterModule's provideMissionBeanList. get,
 * and the static method of the same name, both delegate to that module method.
 */
package com.valvafen.lamp.mobile.ui.addwork.adapter;

import com.valvafen.lamp.mobile.data.model.MissionBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class WorkListAdapterModule_ProvideMissionBeanListFactory implements Factory<List<MissionBean>> {
  @Override
  public List<MissionBean> get() {
    return provideMissionBeanList();
  }

  public static WorkListAdapterModule_ProvideMissionBeanListFactory create() {
    // Returns one shared factory instance. Because the holder class is loaded only on first use,
    // the instance is created lazily by class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static List<MissionBean> provideMissionBeanList() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null list.
    return Preconditions.checkNotNullFromProvides(WorkListAdapterModule.INSTANCE.provideMissionBeanList());
  }

  private static final class InstanceHolder {
    private static final WorkListAdapterModule_ProvideMissionBeanListFactory INSTANCE = new WorkListAdapterModule_ProvideMissionBeanListFactory();
  }
}
