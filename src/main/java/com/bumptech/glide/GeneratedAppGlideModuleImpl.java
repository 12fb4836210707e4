package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.core.utils.GlideConfig;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor generates for the @GlideModule GlideConfig, written in
 * its form since no processor runs in this build; Glide looks it up by name and applies the app
 * module's options.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideConfig appGlideModule;

    /**
     * Glide builds this class by name through its Context constructor, so this constructor and the
     * com.bumptech.glide package must stay, even though context is not used.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new GlideConfig();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // Empty: no library Glide module is excluded.
        return Collections.emptySet();
    }
}
