/*
 * Builds DynamicViewModel instances for the Dagger graph. get pulls a DynamicRepository from the
 * stored provider on each call and passes it to newInstance, which calls the constructor. create
 * only wraps a provider and resolves nothing.
 */
package com.sohu.arch.dynamic.ui.viewmodel;

import com.sohu.arch.dynamic.ui.model.repository.DynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DynamicViewModel_Factory implements Factory<DynamicViewModel> {
  private final Provider<DynamicRepository> repoProvider;

  public DynamicViewModel_Factory(Provider<DynamicRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public DynamicViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static DynamicViewModel_Factory create(Provider<DynamicRepository> repoProvider) {
    return new DynamicViewModel_Factory(repoProvider);
  }

  public static DynamicViewModel newInstance(DynamicRepository repo) {
    return new DynamicViewModel(repo);
  }
}
