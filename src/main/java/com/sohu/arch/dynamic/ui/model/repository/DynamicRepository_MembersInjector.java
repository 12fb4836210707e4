/*
 * Fills the two injected fields of an existing DynamicRepository. injectMembers draws one
 * interceptor from each stored provider and assigns it, while the static inject methods each set a
 * single field from a supplied value, which is how DynamicRepository_Factory uses them after
 * construction.
 */
package com.sohu.arch.dynamic.ui.model.repository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DynamicRepository_MembersInjector implements MembersInjector<DynamicRepository> {
  private final Provider<CacheInterceptor> cacheInterceptorProvider;

  private final Provider<NetworkInterceptor> networkInterceptorProvider;

  public DynamicRepository_MembersInjector(Provider<CacheInterceptor> cacheInterceptorProvider,
      Provider<NetworkInterceptor> networkInterceptorProvider) {
    this.cacheInterceptorProvider = cacheInterceptorProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
  }

  public static MembersInjector<DynamicRepository> create(
      Provider<CacheInterceptor> cacheInterceptorProvider,
      Provider<NetworkInterceptor> networkInterceptorProvider) {
    return new DynamicRepository_MembersInjector(cacheInterceptorProvider, networkInterceptorProvider);
  }

  @Override
  public void injectMembers(DynamicRepository instance) {
    // Cache interceptor is set first, then the network one; each provider is called once per
    // injectMembers call.
    injectCacheInterceptor(instance, cacheInterceptorProvider.get());
    injectNetworkInterceptor(instance, networkInterceptorProvider.get());
  }

  /**
   * The annotation names the exact field written; the direct assignment needs cacheInterceptor to
   * be reachable from this package, so that field cannot be private.
   */
  @InjectedFieldSignature("com.sohu.arch.dynamic.ui.model.repository.DynamicRepository.cacheInterceptor")
  public static void injectCacheInterceptor(DynamicRepository instance,
      CacheInterceptor cacheInterceptor) {
    instance.cacheInterceptor = cacheInterceptor;
  }

  @InjectedFieldSignature("com.sohu.arch.dynamic.ui.model.repository.DynamicRepository.networkInterceptor")
  public static void injectNetworkInterceptor(DynamicRepository instance,
      NetworkInterceptor networkInterceptor) {
    instance.networkInterceptor = networkInterceptor;
  }
}
