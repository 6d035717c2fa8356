package com.valvafen.lamp.mobile.ui.checkwork;

import com.valvafen.lamp.mobile.data.repository.CheckWorkRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CheckWorkViewModel_Factory implements Factory<CheckWorkViewModel> {
  private final Provider<CheckWorkRepository> repositoryProvider;

  public CheckWorkViewModel_Factory(Provider<CheckWorkRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckWorkViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CheckWorkViewModel_Factory create(
      Provider<CheckWorkRepository> repositoryProvider) {
    return new CheckWorkViewModel_Factory(repositoryProvider);
  }

  public static CheckWorkViewModel newInstance(CheckWorkRepository repository) {
    return new CheckWorkViewModel(repository);
  }
}
