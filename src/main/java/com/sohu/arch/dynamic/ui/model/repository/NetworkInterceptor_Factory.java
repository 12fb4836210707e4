/*
 * Builds NetworkInterceptor objects from four dependencies: the remote and local data sources, the
 * widget mapper and NetworkUtil. The factory keeps one provider per dependency, and get() resolves
 * all four and passes them to newInstance. Unlike DynamicRepository, this factory sets no fields
 * after construction, so everything arrives through the constructor.
 */
package com.sohu.arch.dynamic.ui.model.repository;

import com.sohu.arch.dynamic.ui.mapper.WidgetMapperImpl;
import com.sohu.arch.dynamic.ui.utils.NetworkUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NetworkInterceptor_Factory implements Factory<NetworkInterceptor> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<WidgetMapperImpl> mapperProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  public NetworkInterceptor_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider, Provider<WidgetMapperImpl> mapperProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public NetworkInterceptor get() {
    // Argument order must match the NetworkInterceptor constructor: remote, local, mapper,
    // network; the local source may be a different object from the one DynamicRepository receives
    // unless its provider shares one.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), mapperProvider.get(), networkUtilProvider.get());
  }

  public static NetworkInterceptor_Factory create(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider, Provider<WidgetMapperImpl> mapperProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    return new NetworkInterceptor_Factory(remoteDataSourceProvider, localDataSourceProvider, mapperProvider, networkUtilProvider);
  }

  public static NetworkInterceptor newInstance(RemoteDataSource remoteDataSource,
      LocalDataSource localDataSource, WidgetMapperImpl mapper, NetworkUtil networkUtil) {
    return new NetworkInterceptor(remoteDataSource, localDataSource, mapper, networkUtil);
  }
}
