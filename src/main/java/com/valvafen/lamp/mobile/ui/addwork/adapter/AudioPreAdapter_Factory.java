/*
 * Dagger factory that builds an AudioPreAdapter from a list of string–integer pairs. get takes the
 * list from the provider and hands it to newInstance, which calls the constructor. create wraps a
 * provider into a factory.
 */
package com.valvafen.lamp.mobile.ui.addwork.adapter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import kotlin.Pair;

public final class AudioPreAdapter_Factory implements Factory<AudioPreAdapter> {
  private final Provider<List<Pair<String, Integer>>> dataProvider;

  public AudioPreAdapter_Factory(Provider<List<Pair<String, Integer>>> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public AudioPreAdapter get() {
    // The provider is asked on every call, so each get builds a new adapter.
    return newInstance(dataProvider.get());
  }

  public static AudioPreAdapter_Factory create(
      Provider<List<Pair<String, Integer>>> dataProvider) {
    return new AudioPreAdapter_Factory(dataProvider);
  }

  public static AudioPreAdapter newInstance(List<Pair<String, Integer>> data) {
    return new AudioPreAdapter(data);
  }
}
