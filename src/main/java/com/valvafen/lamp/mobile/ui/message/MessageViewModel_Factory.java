/*
 * Dagger factory for MessageViewModel. Each get() call asks the stored Provider for a
 * MessageRepository and builds a fresh view model with it. create() wraps a provider, and
 * newInstance() builds the view model from a repository already obtained.
 */
package com.valvafen.lamp.mobile.ui.message;

import com.valvafen.lamp.mobile.data.repository.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageViewModel_Factory implements Factory<MessageViewModel> {
  private final Provider<MessageRepository> repProvider;

  public MessageViewModel_Factory(Provider<MessageRepository> repProvider) {
    this.repProvider = repProvider;
  }

  @Override
  public MessageViewModel get() {
    return newInstance(repProvider.get());
  }

  public static MessageViewModel_Factory create(Provider<MessageRepository> repProvider) {
    return new MessageViewModel_Factory(repProvider);
  }

  public static MessageViewModel newInstance(MessageRepository rep) {
    return new MessageViewModel(rep);
  }
}
