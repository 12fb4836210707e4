/*
 * Assembles a DynamicRepository in two stages: constructor arguments first, then field injection
 * of its two interceptors. get() obtains the remote and local data sources and a NetworkUtil,
 * builds the repository through newInstance, then sets cacheInterceptor and networkInterceptor
 * with DynamicRepository_MembersInjector's static helpers. Because the interceptors are set after
 * construction, the repository's constructor cannot rely on them being present.
 */
package com.sohu.arch.dynamic.ui.model.repository;

import com.sohu.arch.dynamic.ui.utils.NetworkUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DynamicRepository_Factory implements Factory<DynamicRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<CacheInterceptor> cacheInterceptorProvider;

  private final Provider<NetworkInterceptor> networkInterceptorProvider;

  public DynamicRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<CacheInterceptor> cacheInterceptorProvider,
      Provider<NetworkInterceptor> networkInterceptorProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.cacheInterceptorProvider = cacheInterceptorProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
  }

  @Override
  public DynamicRepository get() {
    // Each provider is queried on this call; the local data source passed here and any one held by
    // the interceptors are separate get() results, the same object only if that provider returns a
    // shared instance.
    DynamicRepository instance = newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), networkUtilProvider.get());
    DynamicRepository_MembersInjector.injectCacheInterceptor(instance, cacheInterceptorProvider.get());
    DynamicRepository_MembersInjector.injectNetworkInterceptor(instance, networkInterceptorProvider.get());
    return instance;
  }

  public static DynamicRepository_Factory create(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<CacheInterceptor> cacheInterceptorProvider,
      Provider<NetworkInterceptor> networkInterceptorProvider) {
    return new DynamicRepository_Factory(remoteDataSourceProvider, localDataSourceProvider, networkUtilProvider, cacheInterceptorProvider, networkInterceptorProvider);
  }

  /**
   * newInstance only runs the constructor; callers using it directly must set both interceptor
   * fields themselves.
   */
  public static DynamicRepository newInstance(RemoteDataSource remoteDataSource,
      LocalDataSource localDataSource, NetworkUtil networkUtil) {
    return new DynamicRepository(remoteDataSource, localDataSource, networkUtil);
  }
}
