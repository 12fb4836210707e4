/*
 * Builds SpotlightViewModel instances for injection: get() pulls a repository from the stored
 * provider on every call and passes it to newInstance, so each get() makes a new view model and a
 * new provider lookup.
 */
package com.sohu.spotlight.viewmodel;

import com.sohu.spotlight.model.ISpotlightRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SpotlightViewModel_Factory implements Factory<SpotlightViewModel> {
  private final Provider<ISpotlightRepository> repositoryProvider;

  public SpotlightViewModel_Factory(Provider<ISpotlightRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SpotlightViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SpotlightViewModel_Factory create(
      Provider<ISpotlightRepository> repositoryProvider) {
    return new SpotlightViewModel_Factory(repositoryProvider);
  }

  /**
   * Static path that skips providers, for callers that already hold a repository.
   */
  public static SpotlightViewModel newInstance(ISpotlightRepository repository) {
    return new SpotlightViewModel(repository);
  }
}
