/*
 * Builds CacheInterceptor objects from a LocalDataSource and a WidgetMapperImpl obtained through
 * providers. create() wraps the two providers, and get() pulls one value from each and hands them
 * to newInstance, which callers may also use directly with objects they already hold.
 */
package com.sohu.arch.dynamic.ui.model.repository;

import com.sohu.arch.dynamic.ui.mapper.WidgetMapperImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CacheInterceptor_Factory implements Factory<CacheInterceptor> {
  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<WidgetMapperImpl> mapperProvider;

  public CacheInterceptor_Factory(Provider<LocalDataSource> localDataSourceProvider,
      Provider<WidgetMapperImpl> mapperProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CacheInterceptor get() {
    // The providers are asked on every get(), so whether the data source or mapper is shared
    // depends on how those providers are scoped.
    return newInstance(localDataSourceProvider.get(), mapperProvider.get());
  }

  public static CacheInterceptor_Factory create(
      Provider<LocalDataSource> localDataSourceProvider, Provider<WidgetMapperImpl> mapperProvider) {
    return new CacheInterceptor_Factory(localDataSourceProvider, mapperProvider);
  }

  public static CacheInterceptor newInstance(LocalDataSource localDataSource, WidgetMapperImpl mapper) {
    return new CacheInterceptor(localDataSource, mapper);
  }
}
