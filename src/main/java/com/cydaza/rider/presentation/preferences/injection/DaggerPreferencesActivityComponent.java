/*
 * Builds the dependency graph for PreferencesActivity and injects two things: a map of presenter
 * providers keyed by fragment class, and a PreferencesPresenter. The Builder takes a UserComponent
 * and the activity, and build creates new navigation, data and presenter modules. initialize wires
 * Provider objects into a lazy chain that runs only when the map entries are asked. That chain
 * goes from environment and API client to the API definition, ApiRepository, UseCaseRepository and
 * SavePreferencesUseCase, then the two plugin presenters. Separately, the provide and create
 * methods call the static provideInstance methods directly at injection time to build the screen
 * presenter.
 */
package com.cydaza.rider.presentation.preferences.injection;

import com.cydaza.rider.data.preferences.PreferencesApiDefinition;
import com.cydaza.rider.presentation.preferences.PreferencePickerFragment;
import com.cydaza.rider.presentation.preferences.PreferencesActivity;
import com.cydaza.rider.presentation.preferences.PreferencesNavigator;
import com.cydaza.rider.presentation.preferences.PreferencesPresenter;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.di8.UserComponent;

import environment.Environment2;

import java.util.Map;

import preferences.music.PersonalizeMusicFragment;

import network.api.ApiClient;

import app.preference.PreferencesActivityMembersInjector;

import presentation.base2.BasePresenter;

import closestregion.RegionUseCase;

import presentation.base.StatefulScreen;

import app.threading.SchedulersProvider;

import preferencedomain.ApiRepository;
import preferencedomain.FeatureUseCase;
import preferencedomain.SavePreferencesUseCase;
import preferencedomain.UseCaseRepository;

import app.viewstate.ViewStateReader;

public final class DaggerPreferencesActivityComponent {
  private DaggerPreferencesActivityComponent() {
  }

  public static com.cydaza.rider.presentation.preferences.injection.PreferencesActivityComponent.Builder builder(
      ) {
    return new Builder();
  }

  public static final class Builder implements com.cydaza.rider.presentation.preferences.injection.PreferencesActivityComponent.Builder {
    public UserComponent appComponent;

    public com.cydaza.rider.presentation.preferences.PreferencesActivity activity;

    @java.lang.Override
    public Builder setAppComponent(UserComponent appComponentBuilder) {
      // Null is rejected with NullPointerException at the setter.
      this.appComponent = Preconditions.checkNotNull(appComponentBuilder);
      return this;
    }

    @java.lang.Override
    public Builder setActivity(PreferencesActivity activityBuilder) {
      this.activity = Preconditions.checkNotNull(activityBuilder);
      return this;
    }

    @java.lang.Override
    public PreferencesActivityComponent build() {
      // Both checks throw IllegalStateException when a setter was skipped, and they run before any
      // module is created.
      Preconditions.checkBuilderRequirement(appComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, com.cydaza.rider.presentation.preferences.PreferencesActivity.class);
      // Each build gets its own three modules, so separate components share no module instances.
      return new PreferencesActivityComponentImpl(new com.cydaza.rider.presentation.preferences.injection.PreferencesNavigationModule(), new com.cydaza.rider.presentation.preferences.injection.PreferencesDataModule(), new com.cydaza.rider.presentation.preferences.injection.PreferencesPresenterModule(), appComponent, activity);
    }

    private Builder() {
    }
  }

  public static final class PreferencesActivityComponentImpl implements PreferencesActivityComponent {
    public Provider<ViewStateReader> sessionProvider;

    public Provider<SchedulersProvider> repositoryProvider;

    public Provider<Environment2> apiProvider;

    public Provider<ApiClient> settingsProvider;

    public Provider<PreferencesApiDefinition> apiDefinitionProvider;

    public Provider<ApiRepository> apiRepositoryProvider;

    public Provider<UseCaseRepository> useCaseProvider;

    public Provider<SavePreferencesUseCase> interactorProvider;

    public Provider<BasePresenter<?>> firstPluginProvider;

    public Provider<BasePresenter<?>> secondPluginProvider;

    public final PreferencesActivityComponentImpl self;

    /**
     * Holds the PreferencesNavigationModule; providePresenter passes it to PresenterFactory.
     */
    public final com.cydaza.rider.presentation.preferences.injection.PreferencesNavigationModule presenterModule;

    /**
     * The PreferencesDataModule used by every data factory, in both the provider chain and the
     * direct-call methods.
     */
    public final com.cydaza.rider.presentation.preferences.injection.PreferencesDataModule module;

    /**
     * Kept as a field because the direct-call methods read it on each call; the provider chain
     * reaches it through the nested provider classes instead.
     */
    public final UserComponent appComponent;

    /**
     * Stored for providePresenter, which hands it to the navigation module.
     */
    public final com.cydaza.rider.presentation.preferences.PreferencesActivity activity;

    public PreferencesActivityComponentImpl(
        com.cydaza.rider.presentation.preferences.injection.PreferencesNavigationModule preferencesNavigationModule,
        com.cydaza.rider.presentation.preferences.injection.PreferencesDataModule preferencesDataModule,
        com.cydaza.rider.presentation.preferences.injection.PreferencesPresenterModule preferencesPresenterModule,
        UserComponent appComponentParam,
        com.cydaza.rider.presentation.preferences.PreferencesActivity activityParam) {

      this.self = this;

      this.module = preferencesDataModule;
      this.appComponent = appComponentParam;
      this.presenterModule = preferencesNavigationModule;
      this.activity = activityParam;
      // The data, navigation and activity fields are assigned before initialize. The
      // PreferencesPresenterModule is not stored as a field; only the two plugin factories keep
      // it.
      initialize(preferencesNavigationModule, preferencesDataModule, preferencesPresenterModule, appComponentParam, activityParam);

    }

    public final void initialize(
        final com.cydaza.rider.presentation.preferences.injection.PreferencesNavigationModule preferencesNavigationModule,
        final com.cydaza.rider.presentation.preferences.injection.PreferencesDataModule preferencesDataModule,
        final com.cydaza.rider.presentation.preferences.injection.PreferencesPresenterModule preferencesPresenterModule,
        final UserComponent appComponent,

        final com.cydaza.rider.presentation.preferences.PreferencesActivity activityParam) {
      // Order matters: each create call keeps the provider values it is given, so every provider
      // must be assigned before the factory that takes it. Moving a line above its inputs would
      // store null and fail on the first get.
      this.sessionProvider = new SessionProvider(appComponent);
      this.repositoryProvider = new RepositoryProvider(appComponent);
      this.apiProvider = new ApiProvider(appComponent);
      this.settingsProvider = new SettingsProvider(appComponent);
      this.apiDefinitionProvider = ApiDefinitionFactory.create(preferencesDataModule, apiProvider, settingsProvider);
      this.apiRepositoryProvider = ApiRepositoryFactory.create(preferencesDataModule, apiDefinitionProvider);
      this.useCaseProvider = RepositoryFactory.create(preferencesDataModule, apiRepositoryProvider);
      this.interactorProvider = InteractorFactory.create(preferencesDataModule, repositoryProvider, useCaseProvider);
      // Both plugin presenters share the same session and interactor providers, but each get on
      // either one calls those providers again.
      this.firstPluginProvider = FirstPluginFactory.create(preferencesPresenterModule, sessionProvider, interactorProvider);
      this.secondPluginProvider = SecondPluginFactory.create(preferencesPresenterModule, sessionProvider, interactorProvider);
    }

    @CanIgnoreReturnValue
    public final PreferencesActivity injectActivity(PreferencesActivity instance) {

      // Building the plugin map calls no provider, so no plugin presenter exists yet; only
      // provideScreen builds objects during injection.
      PreferencesActivityMembersInjector.injectViewModelProviders(instance, pluginProviders());
      PreferencesActivityMembersInjector.injectPresenter(instance, provideScreen());

      return instance;

    }

    public Map<Class<? extends StatefulScreen>, javax.inject.Provider<BasePresenter<?>>> pluginProviders(
        ) {
      // Keys must differ: ImmutableMap.of throws IllegalArgumentException on a duplicate key, so a
      // new fragment needs a new class key.
      return ImmutableMap.<Class<? extends StatefulScreen>, javax.inject.Provider<BasePresenter<?>>>of(PersonalizeMusicFragment.class, firstPluginProvider, PreferencePickerFragment.class, secondPluginProvider);
    }

    public ApiRepository provideApiRepository() {
      // Takes the same steps as apiRepositoryProvider but without providers, calling the
      // UserComponent directly inside provideApiDefinition.
      return ApiRepositoryFactory.provideInstance(module, provideApiDefinition());
    }

    public PreferencesApiDefinition provideApiDefinition() {
      // The environment is read before the API client; if either returns null,
      // NullPointerException is thrown before the module is called.
      return ApiDefinitionFactory.provideInstance(module, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(appComponent.apiClient()));
    }

    public PreferencesNavigator providePresenter() {
      // This PresenterFactory is the one in this package, not the pickup one; it builds a
      // PreferencesNavigator from the view state writer and the stored activity.
      return PresenterFactory.provideInstance(presenterModule, Preconditions.checkNotNullFromComponent(appComponent.viewStateWriter()), activity);
    }

    public PreferencesPresenter provideScreen() {
      // Arguments run left to right. First come getEnvironment and apiClient through
      // createUseCase. Next, createRegionUseCase calls getDevicePositionResource, regionResource
      // and getSchedulersProvider. Then viewStateWriter runs, followed by getSchedulersProvider
      // again and getReachability, so getSchedulersProvider is read twice per presenter.
      return PreferencesViewFactory.provideInstance(module, createUseCase(), createRegionUseCase(), providePresenter(), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()), Preconditions.checkNotNullFromComponent(appComponent.getReachability()));
    }

    public UseCaseRepository provideRepository() {
      // Converts the ApiRepository from provideApiRepository into the UseCaseRepository that
      // createUseCase needs.
      return RepositoryFactory.provideInstance(module, provideApiRepository());
    }

    public FeatureUseCase createUseCase() {
      // Runs the full data chain on each call: definition, ApiRepository, UseCaseRepository, then
      // the FeatureUseCase.
      return FeatureUseCaseFactory.provideInstance(module, provideRepository());
    }

    public RegionUseCase createRegionUseCase() {
      // All three UserComponent values are checked for null before the module method runs.
      return RegionUseCaseFactory.provideInstance(module, Preconditions.checkNotNullFromComponent(appComponent.getDevicePositionResource()), Preconditions.checkNotNullFromComponent(appComponent.regionResource()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()));
    }

    @java.lang.Override
    public void inject(PreferencesActivity activity) {
      // The returned activity is dropped; injection works by side effect on the passed instance.
      injectActivity(activity);

    }

    /**
     * Each nested provider forwards one UserComponent method on every get and throws
     * NullPointerException on a null result; none caches.
     */
    public static final class SessionProvider implements Provider<ViewStateReader> {
      public final UserComponent appComponent;

      public SessionProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @java.lang.Override
      public ViewStateReader get() {
        return Preconditions.checkNotNullFromComponent(appComponent.viewStateReader());
      }
    }

    /**
     * Supplies the SchedulersProvider consumed by InteractorFactory.
     */
    public static final class RepositoryProvider implements Provider<SchedulersProvider> {
      public final UserComponent appComponent;

      public RepositoryProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @java.lang.Override
      public SchedulersProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider());
      }
    }

    /**
     * Supplies the Environment2 consumed by ApiDefinitionFactory.
     */
    public static final class ApiProvider implements Provider<Environment2> {
      public final UserComponent appComponent;

      public ApiProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @java.lang.Override
      public Environment2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getEnvironment());
      }
    }

    /**
     * Supplies the ApiClient, the second input of ApiDefinitionFactory.
     */
    public static final class SettingsProvider implements Provider<ApiClient> {
      public final UserComponent appComponent;

      public SettingsProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @java.lang.Override
      public ApiClient get() {
        return Preconditions.checkNotNullFromComponent(appComponent.apiClient());
      }
    }
  }
}
