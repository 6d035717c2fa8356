/*
 * Dagger Factory for MessageRepository. Each get call pulls an ApiService from the provider and
 * passes it to newInstance, which returns a new MessageRepository, and create wraps a provider in
 * a new factory.
 */
package com.valvafen.lamp.mobile.data.repository;

import com.valvafen.lamp.mobile.data.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageRepository_Factory implements Factory<MessageRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public MessageRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MessageRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static MessageRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new MessageRepository_Factory(apiServiceProvider);
  }

  public static MessageRepository newInstance(ApiService apiService) {
    return new MessageRepository(apiService);
  }
}
