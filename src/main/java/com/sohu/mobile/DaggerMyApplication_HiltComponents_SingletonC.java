/*
 * Builds the application's Dagger Hilt dependency graph. A singleton component holds the context,
 * JSON and network modules and two shared objects. Each narrower scope (retained activity,
 * activity, fragment, view, view-with-fragment, view model, service) is a nested Impl made by its
 * own Builder, and each keeps references to the components that enclose it. Data flows downward: a
 * view model component reads the singleton's context module and providers to build repositories,
 * then builds view models from them. Every builder must be given its seed before build(), or
 * checkBuilderRequirement throws. All the inject methods shown have empty bodies.
 */
package com.sohu.mobile;

import android.app.Activity;
import android.content.Context;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.core.network.api.ApiService;
import com.core.network.di.RetrofitModule;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.live.common.di.JsonModule;
import com.sohu.arch.dynamic.ui.mapper.WidgetMapperImpl;
import com.sohu.arch.dynamic.ui.model.repository.CacheInterceptor;
import com.sohu.arch.dynamic.ui.model.repository.CacheInterceptor_Factory;
import com.sohu.arch.dynamic.ui.model.repository.DynamicRepository;
import com.sohu.arch.dynamic.ui.model.repository.DynamicRepository_Factory;
import com.sohu.arch.dynamic.ui.model.repository.DynamicRepository_MembersInjector;
import com.sohu.arch.dynamic.ui.model.repository.LocalDataSource;
import com.sohu.arch.dynamic.ui.model.repository.LocalDataSource_Factory;
import com.sohu.arch.dynamic.ui.model.repository.NetworkInterceptor;
import com.sohu.arch.dynamic.ui.model.repository.NetworkInterceptor_Factory;
import com.sohu.arch.dynamic.ui.model.repository.RemoteDataSource;
import com.sohu.arch.dynamic.ui.utils.FileUtil;
import com.sohu.arch.dynamic.ui.utils.FileUtil_Factory;
import com.sohu.arch.dynamic.ui.utils.NetworkUtil;
import com.sohu.arch.dynamic.ui.utils.NetworkUtil_Factory;
import com.sohu.arch.dynamic.ui.viewmodel.DynamicViewModel;
import com.sohu.arch.dynamic.ui.viewmodel.DynamicViewModel_Factory;
import com.sohu.arch.dynamic.ui.viewmodel.DynamicViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sohu.mobile.dynamic_page.DynamicNativeActivity;
import com.sohu.mobile.main.MainActivity;
import com.sohu.spotlight.model.SpotlightRepository;
import com.sohu.spotlight.model.SpotlightRepository_Factory;
import com.sohu.spotlight.ui.SpotlightFragment;
import com.sohu.spotlight.viewmodel.SpotlightViewModel;
import com.sohu.spotlight.viewmodel.SpotlightViewModel_Factory;
import com.sohu.spotlight.viewmodel.SpotlightViewModel_HiltModules_KeyModule_ProvideFactory;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DaggerMyApplication_HiltComponents_SingletonC {
  // Private and never called, because the class holds only static members; the graph is reached
  // through builder().
  private DaggerMyApplication_HiltComponents_SingletonC() {
  }

  // Each call gives a fresh Builder, so every build() on a new builder makes a separate singleton
  // graph with its own providers.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Required; build() rejects a Builder on which this was never set.
     */
    private ApplicationContextModule applicationContextModule;

    private JsonModule jsonModule;

    /**
     * Named networkModule although its type is RetrofitModule; build() fills it with a new
     * RetrofitModule when unset.
     */
    private RetrofitModule networkModule;

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws on null right away, so a null module fails here rather than later at
      // build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Only null-checks its argument and stores nothing, so calling it leaves the graph unchanged.
     */
    @Deprecated
    public Builder fragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule fragmentGetContextFixModule) {
      Preconditions.checkNotNull(fragmentGetContextFixModule);
      return this;
    }

    public Builder jsonModule(JsonModule jsonModule) {
      this.jsonModule = Preconditions.checkNotNull(jsonModule);
      return this;
    }

    /**
     * The application context module must be set; the JSON and network modules are made when they
     * are not given.
     */
    public MyApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (jsonModule == null) {
        this.jsonModule = new JsonModule();
      }
      if (networkModule == null) {
        this.networkModule = new RetrofitModule();
      }
      // Only the three modules are passed on; the singleton's providers are set up inside the
      // SingletonCImpl constructor.
      return new SingletonCImpl(applicationContextModule, jsonModule, networkModule);
    }

    public Builder networkModule(RetrofitModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    private Builder() {
    }
  }

  // Each build() gives a new ActivityRetainedCImpl that shares the one singleton, so retained
  // state belongs to each built component.
  public static final class ActivityRetainedCBuilder implements MyApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonC;

    private ActivityRetainedCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public MyApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  public static final class ActivityCBuilder implements MyApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonC;

    private final ActivityRetainedCImpl activityRetainedC;

    /**
     * Null until activity() is called; build() checks it before making the component.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ActivityC build() {
      // The activity is handed to Preconditions.checkBuilderRequirement before the component is made. The constructor
      // takes it as activityParam but does not keep it.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedC, activity);
    }
  }

  // Carries the whole chain of enclosing components, so the fragment component can reach the
  // activity's view model factory.
  public static final class FragmentCBuilder implements MyApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonC;

    private final ActivityRetainedCImpl activityRetainedC;

    private final ActivityCImpl activityC;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC,
        ActivityCImpl activityC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.activityC = activityC;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The fragment goes to the constructor, which does not keep it.
      return new FragmentCImpl(singletonC, activityRetainedC, activityC, fragment);
    }
  }

  // Needs a fragment component as well, and it is created only in
  // FragmentCImpl.viewWithFragmentComponentBuilder().
  public static final class ViewWithFragmentCBuilder implements MyApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonC;

    private final ActivityRetainedCImpl activityRetainedC;

    private final ActivityCImpl activityC;

    private final FragmentCImpl fragmentC;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonC,
        ActivityRetainedCImpl activityRetainedC, ActivityCImpl activityC,
        FragmentCImpl fragmentC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.activityC = activityC;
      this.fragmentC = fragmentC;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedC, activityC, fragmentC, view);
    }
  }

  // Unlike ViewWithFragmentCBuilder, it takes no fragment component, so a view component built
  // here hangs off an activity alone.
  public static final class ViewCBuilder implements MyApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonC;

    private final ActivityRetainedCImpl activityRetainedC;

    private final ActivityCImpl activityC;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC,
        ActivityCImpl activityC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.activityC = activityC;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedC, activityC, view);
    }
  }

  // Created both by ActivityCImpl.getHiltInternalFactoryFactory() and by
  // getViewModelComponentBuilder(), each time as a new instance bound to the same retained
  // component.
  public static final class ViewModelCBuilder implements MyApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonC;

    private final ActivityRetainedCImpl activityRetainedC;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both seeds are checked, and both must be set through savedStateHandle() and viewModelLifecycle() first. ViewModelCImpl takes
     * them in but keeps neither.
     */
    @Override
    public MyApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonC, activityRetainedC, savedStateHandle, viewModelLifecycle);
    }
  }

  // Hangs directly off the singleton, with no activity or retained component in its chain.
  public static final class ServiceCBuilder implements MyApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonC;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // The service goes to the constructor, which does not keep it.
      return new ServiceCImpl(singletonC, service);
    }
  }

  // Keeps references to all four enclosing components but exposes no members of its own; the view
  // is dropped after construction.
  public static final class ViewWithFragmentCImpl extends MyApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonC;

    private final ActivityRetainedCImpl activityRetainedC;

    private final ActivityCImpl activityC;

    private final FragmentCImpl fragmentC;

    private final ViewWithFragmentCImpl viewWithFragmentC = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonC,
        ActivityRetainedCImpl activityRetainedC, ActivityCImpl activityC, FragmentCImpl fragmentC,
        View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.activityC = activityC;
      this.fragmentC = fragmentC;
    }
  }

  // Reaches view model factories only through its activity component.
  public static final class FragmentCImpl extends MyApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonC;

    private final ActivityRetainedCImpl activityRetainedC;

    private final ActivityCImpl activityC;

    private final FragmentCImpl fragmentC = this;

    private FragmentCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC,
        ActivityCImpl activityC, Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.activityC = activityC;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so a fragment gets a factory built from the same keys, with a
      // new ViewModelCBuilder on each call.
      return activityC.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectSpotlightFragment(SpotlightFragment spotlightFragment) {
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes itself through the fragmentC self field so the new builder holds this fragment
      // component.
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedC, activityC, fragmentC);
    }
  }

  // Keeps its enclosing components but exposes no members; the view is dropped after construction.
  public static final class ViewCImpl extends MyApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonC;

    private final ActivityRetainedCImpl activityRetainedC;

    private final ActivityCImpl activityC;

    private final ViewCImpl viewC = this;

    private ViewCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC,
        ActivityCImpl activityC, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.activityC = activityC;
    }
  }

  public static final class ActivityCImpl extends MyApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonC;

    private final ActivityRetainedCImpl activityRetainedC;

    private final ActivityCImpl activityC = this;

    private ActivityCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC,
        Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Built from the view model keys and a new ViewModelCBuilder on each call. No factory is
      // cached between calls.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedC));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call makes a new builder; the fragment components it builds share this activity
      // component.
      return new FragmentCBuilder(singletonC, activityRetainedC, activityC);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedC, activityC);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder on each call, with no saved-state handle or lifecycle set yet.
      return new ViewModelCBuilder(singletonC, activityRetainedC);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectDynamicNativeActivity(DynamicNativeActivity dynamicNativeActivity) {
    }

    /**
     * The keys of the Hilt view models, the same as those of the map in
     * ViewModelCImpl.getHiltViewModelMap().
     */
    @Override
    public Set<String> getViewModelKeys() {
      // A new immutable set is built on each call from the two generated key factories.
      return ImmutableSet.<String>of(DynamicViewModel_HiltModules_KeyModule_ProvideFactory.provideKey(), SpotlightViewModel_HiltModules_KeyModule_ProvideFactory.provideKey());
    }
  }

  // Holds one provider per view model, both made in initialize(). Nothing below them is cached, so
  // each request rebuilds the whole chain of helpers.
  public static final class ViewModelCImpl extends MyApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonC;

    private final ActivityRetainedCImpl activityRetainedC;

    private final ViewModelCImpl viewModelC = this;

    private Provider<DynamicViewModel> dynamicViewModelProvider;

    private Provider<SpotlightViewModel> spotlightViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    private Context context() {
      // Reads the application context from the singleton's module on every call.
      return ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule);
    }

    private FileUtil fileUtil() {
      return FileUtil_Factory.newInstance(context());
    }

    /**
     * Every helper here builds a new object per call. One dynamicRepository() call therefore makes
     * three LocalDataSource objects: one directly, one in cacheInterceptor() and one in
     * networkInterceptor(). It makes two NetworkUtil objects the same way.
     */
    private LocalDataSource localDataSource() {
      return LocalDataSource_Factory.newInstance(fileUtil());
    }

    private NetworkUtil networkUtil() {
      return NetworkUtil_Factory.newInstance(context());
    }

    private CacheInterceptor cacheInterceptor() {
      // A new WidgetMapperImpl per interceptor, so the two interceptors never share a mapper.
      return CacheInterceptor_Factory.newInstance(localDataSource(), new WidgetMapperImpl());
    }

    private NetworkInterceptor networkInterceptor() {
      return NetworkInterceptor_Factory.newInstance(new RemoteDataSource(), localDataSource(), new WidgetMapperImpl(), networkUtil());
    }

    private DynamicRepository dynamicRepository() {
      // Constructor arguments go in first, then injectDynamicRepository sets the two interceptor
      // fields; the instance is complete only after both steps.
      return injectDynamicRepository(DynamicRepository_Factory.newInstance(new RemoteDataSource(), localDataSource(), networkUtil()));
    }

    private SpotlightRepository spotlightRepository() {
      // ApiService and Moshi come from the singleton's DoubleCheck providers, so every
      // SpotlightRepository shares one of each; only the context and the repository itself are
      // new.
      return SpotlightRepository_Factory.newInstance(singletonC.provideApiServiceProvider.get(), singletonC.provideMoshiProvider.get(), context());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 and 1 select the branches in SwitchingProvider.get() and must match its cases. The
      // providers are not wrapped in DoubleCheck, so each get() builds a new view model. Both
      // parameters go unused.
      this.dynamicViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedC, viewModelC, 0);
      this.spotlightViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedC, viewModelC, 1);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are the view models' full class names. The raw Provider casts let typed providers sit
      // in a map of Provider<ViewModel>.
      return ImmutableMap.<String, Provider<ViewModel>>of("com.sohu.arch.dynamic.ui.viewmodel.DynamicViewModel", ((Provider) dynamicViewModelProvider), "com.sohu.spotlight.viewmodel.SpotlightViewModel", ((Provider) spotlightViewModelProvider));
    }

    private DynamicRepository injectDynamicRepository(DynamicRepository instance) {
      // Field injection after construction; each interceptor comes with its own fresh helpers.
      DynamicRepository_MembersInjector.injectCacheInterceptor(instance, cacheInterceptor());
      DynamicRepository_MembersInjector.injectNetworkInterceptor(instance, networkInterceptor());
      return instance;
    }

    /**
     * Picks what to build by its int id instead of using one class per type; any id other than 0
     * or 1 throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonC;

      private final ActivityRetainedCImpl activityRetainedC;

      private final ViewModelCImpl viewModelC;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC,
          ViewModelCImpl viewModelC, int id) {
        this.singletonC = singletonC;
        this.activityRetainedC = activityRetainedC;
        this.viewModelC = viewModelC;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.sohu.arch.dynamic.ui.viewmodel.DynamicViewModel
          // Goes through viewModelC, so the repository gets its full chain of freshly made
          // helpers.
          return (T) DynamicViewModel_Factory.newInstance(viewModelC.dynamicRepository());

          case 1: // com.sohu.spotlight.viewmodel.SpotlightViewModel
          return (T) SpotlightViewModel_Factory.newInstance(viewModelC.spotlightRepository());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  public static final class ServiceCImpl extends MyApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonC;

    private final ServiceCImpl serviceC = this;

    private ServiceCImpl(SingletonCImpl singletonC, Service serviceParam) {
      this.singletonC = singletonC;
    }
  }

  // Sits between the singleton and activities; it owns the lifecycle that all activity components
  // built from it share.
  public static final class ActivityRetainedCImpl extends MyApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonC;

    private final ActivityRetainedCImpl activityRetainedC = this;

    private Provider<ActivityRetainedLifecycle> lifecycle;

    private ActivityRetainedCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;

      // Must run in the constructor, because getActivityRetainedLifecycle() reads lifecycle and would find it null without
      // this.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Wrapped once per retained component, so every getActivityRetainedLifecycle() call on one component goes through the
      // same provider.
      this.lifecycle = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedC, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // The new activity component shares this retained component and its one lifecycle object.
      return new ActivityCBuilder(singletonC, activityRetainedC);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // DoubleCheck caches the first result, so repeated calls return one
      // ActivityRetainedLifecycle per retained component.
      return lifecycle.get();
    }

    /**
     * Has only case 0, and get() never reads its singletonC or activityRetainedC fields.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonC;

      private final ActivityRetainedCImpl activityRetainedC;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC, int id) {
        this.singletonC = singletonC;
        this.activityRetainedC = activityRetainedC;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Root of the graph. Every other component reaches the modules and shared providers through a
  // reference to this instance.
  public static final class SingletonCImpl extends MyApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final JsonModule jsonModule;

    private final RetrofitModule networkModule;

    private final SingletonCImpl singletonC = this;

    /**
     * Read directly by ViewModelCImpl.spotlightRepository(); set in initialize(), so it is null
     * only until the constructor finishes.
     */
    private Provider<ApiService> provideApiServiceProvider;

    private Provider<Moshi> provideMoshiProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        JsonModule jsonModuleParam, RetrofitModule networkModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.jsonModule = jsonModuleParam;
      this.networkModule = networkModuleParam;
      initialize(applicationContextModuleParam, jsonModuleParam, networkModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final JsonModule jsonModuleParam, final RetrofitModule networkModuleParam) {
      // Both are singletons: each provider is wrapped once, so every request gets the same object.
      this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonC, 0));
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonC, 1));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns a new empty set on each call; this graph contributes no value.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public void injectMyApplication(MyApplication myApplication) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call makes a new retained-component builder bound to this singleton.
      return new ActivityRetainedCBuilder(singletonC);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonC);
    }

    /**
     * Chooses the module method by id: 0 for the API service from the network module, 1 for Moshi
     * from the JSON module.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonC;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonC, int id) {
        this.singletonC = singletonC;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.core.network.api.ApiService
          // The module method would run on each get(), but the DoubleCheck wrapper made in
          // initialize() calls get() once, so it runs once per graph. checkNotNullFromProvides
          // throws if the module returns null.
          return (T) Preconditions.checkNotNullFromProvides(singletonC.networkModule.provideApiService());

          case 1: // com.squareup.moshi.Moshi
          return (T) Preconditions.checkNotNullFromProvides(singletonC.jsonModule.provideMoshi());

          // Only ids 0 and 1 are ever passed in initialize(), so this is reached only by a
          // mismatch between ids and cases.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
