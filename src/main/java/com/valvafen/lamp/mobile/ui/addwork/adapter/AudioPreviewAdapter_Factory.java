/*
 * Dagger factory that builds an AudioPreviewAdapter from a provided list of string–integer pairs.
 * get takes the list from the provider and passes it through newInstance to the constructor.
 * create is the static entry point that wraps the provider.
 */
package com.valvafen.lamp.mobile.ui.addwork.adapter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import kotlin.Pair;

public final class AudioPreviewAdapter_Factory implements Factory<AudioPreviewAdapter> {
  private final Provider<List<Pair<String, Integer>>> dataProvider;

  public AudioPreviewAdapter_Factory(Provider<List<Pair<String, Integer>>> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public AudioPreviewAdapter get() {
    // The provider is asked on every call, so every get returns a new adapter instance.
    return newInstance(dataProvider.get());
  }

  public static AudioPreviewAdapter_Factory create(
      Provider<List<Pair<String, Integer>>> dataProvider) {
    return new AudioPreviewAdapter_Factory(dataProvider);
  }

  public static AudioPreviewAdapter newInstance(List<Pair<String, Integer>> data) {
    return new AudioPreviewAdapter(data);
  }
}
