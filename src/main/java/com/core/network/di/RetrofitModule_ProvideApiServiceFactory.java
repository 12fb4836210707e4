/*
 * Dagger factory that yields the ApiService binding by calling provideApiService on the module
 * instance it holds. The Singleton scope recorded in its metadata is applied by the component, not
 * by this factory.
 */
package com.core.network.di;

import com.core.network.api.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RetrofitModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final RetrofitModule module;

  public RetrofitModule_ProvideApiServiceFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return proxyProvideApiService(module);
  }

  public static RetrofitModule_ProvideApiServiceFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvideApiServiceFactory(module);
  }

  public static ApiService proxyProvideApiService(RetrofitModule instance) {
    // checkNotNullFromProvides throws if the module returns null, because the binding is not
    // nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideApiService());
  }
}
