/*
 * Dagger factory that hands out the Moshi built by a JsonModule. The constructor and create only
 * store the module. get forwards to the static provideMoshi, which calls the module's provideMoshi
 * on every call, so this factory keeps no instance of its own.
 */
package com.live.common.di;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class JsonModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final JsonModule module;

  public JsonModule_ProvideMoshiFactory(JsonModule module) {
    this.module = module;
  }

  public static JsonModule_ProvideMoshiFactory create(JsonModule module) {
    return new JsonModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(JsonModule instance) {
    // Preconditions.checkNotNullFromProvides guards the module's return value before it is handed out as a singleton
    // Moshi.
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }
}
