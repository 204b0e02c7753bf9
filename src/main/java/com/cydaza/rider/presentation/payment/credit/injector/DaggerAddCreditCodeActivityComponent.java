/*
 * Builds the Dagger component that injects AddCreditCodeActivity with a ViewModelFactory. The
 * builder collects a UserComponent and the activity; build() checks both and creates the
 * implementation with new AddCreditCodeModule and CreditModule instances. The constructor's
 * initialize wires a chain of providers. UserComponent accessors feed the credit API and cache,
 * which lead to a ClaimCreditSource, while the activity leads to Navigator2, WebNavigator and
 * WalletNavigator. These, with schedulers and analytics, end in the ViewModel provider. inject()
 * registers that provider in a one-entry map keyed by AddCreditCodeViewModel.class and hands the
 * resulting factory to AddCreditCodeActivityInjector.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.data.payment.credit.CreditApiDefinition;
import com.cydaza.rider.domain.payment.credit.CreditStatus;
import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import analytics3.AnalyticsTrackerBase;
import cache.RxTieredCache;
import clock.Clock;
import credit.ClaimCreditSource;
import credit.CreditApi;
import credit.CreditResource;
import app.payment.credit.AddCreditCodeActivityInjector;
import app.payment.credit.AddCreditCodeViewModel;
import app.payment.credit.WalletNavigator;
import app.credit2.CreditModule;
import memorycache.InMemoryCacheDataSource;
import app.di8.UserComponent;
import environment.Environment2;
import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;
import network.api.ApiClient;
import app.threading.SchedulersProvider;
import viewmodel.ViewModelFactory;
import app.viewstate.ViewStateWriter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "javadoc"
})
public final class DaggerAddCreditCodeActivityComponent {
  private DaggerAddCreditCodeActivityComponent() {
  }

  public static AddCreditCodeActivityComponent.Builder builder() {
    return new AddCreditCodeActivityComponentBuilder();
  }

  public static final class AddCreditCodeActivityComponentImpl implements AddCreditCodeActivityComponent {
    public final AddCreditCodeModule module;

    public final AddCreditCodeActivityComponentImpl component = this;

    public Provider<Environment2> sessionProvider;

    public Provider<ApiClient> configProvider;

    public Provider<CreditApiDefinition> apiDefinitionProvider;

    public Provider<CreditApi> creditDataSourceProvider;

    public Provider<Clock> walletProvider;

    /**
     * Holds one cache instance per component, and every CreditResource built by this component
     * reads through it.
     */
    public Provider<InMemoryCacheDataSource<String, CreditStatus>> creditStatusRepository;

    public Provider<RxTieredCache<String, CreditStatus>> creditStatusMapProvider;

    public Provider<CreditResource> creditUseCaseProvider;

    public Provider<ClaimCreditSource> creditUseCaseSupplier;

    public Provider<SchedulersProvider> preferencesProvider;

    public Provider<AddCreditCodeActivity> activityProvider;

    public Provider<Navigator2> presenterProvider;

    public Provider<ViewStateWriter> navigatorProvider;

    public Provider<WebNavigator> creditCodeInteractorProvider;

    public Provider<WalletNavigator> creditCodeViewModelProvider;

    public Provider<AnalyticsTrackerBase> analyticsProvider;

    /**
     * End of the chain: it yields the ViewModel that getViewModelProviders registers under
     * AddCreditCodeViewModel.class.
     */
    public Provider<ViewModel> viewModelProvider;

    /**
     * module is kept for getViewModelFactory. creditModule is used only by the lambdas set up in
     * initialize, which capture it.
     */
    public AddCreditCodeActivityComponentImpl(AddCreditCodeModule addCreditCodeModule,
        CreditModule creditModule, UserComponent appComponent, AddCreditCodeActivity activity) {
      this.module = addCreditCodeModule;
      initialize(addCreditCodeModule, creditModule, appComponent, activity);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final AddCreditCodeModule addCreditCodeModule,
        final CreditModule creditModule, final UserComponent appComponent,
        final AddCreditCodeActivity activity) {
      this.sessionProvider = new SessionProvider(appComponent);
      this.configProvider = new ConfigProvider(appComponent);
      // Each get() on this chain builds a new CreditApiDefinition from the current Environment2
      // and ApiClient, and creditDataSourceProvider then wraps a fresh one in a CreditApi.
      this.apiDefinitionProvider = () -> Preconditions.checkNotNullFromProvides(creditModule.provideCreditApiDefinition(sessionProvider.get(), configProvider.get()));
      this.creditDataSourceProvider = () -> Preconditions.checkNotNullFromProvides(creditModule.provideCreditApiDataSource(apiDefinitionProvider.get()));
      this.walletProvider = new WalletProvider(appComponent);
      // DoubleCheck makes this lazy: the cache is built from the Clock on the first get() and
      // reused after that. The RxTieredCache wrapper on the next line is rebuilt on every call.
      this.creditStatusRepository = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(creditModule.provideCreditCache(walletProvider.get())));
      this.creditStatusMapProvider = () -> Preconditions.checkNotNullFromProvides(creditModule.provideCreditCacheRepository(creditStatusRepository.get()));
      // A CreditResource combines the API data source with the shared cache, and
      // creditUseCaseSupplier wraps it as a ClaimCreditSource for the ViewModel.
      this.creditUseCaseProvider = () -> Preconditions.checkNotNullFromProvides(creditModule.provideCreditResource(creditDataSourceProvider.get(), creditStatusMapProvider.get()));
      this.creditUseCaseSupplier = () -> Preconditions.checkNotNullFromProvides(creditModule.provideCreditWrapper(creditUseCaseProvider.get()));
      this.preferencesProvider = new PreferencesProvider(appComponent);
      // InstanceFactory returns the same activity object on every get().
      this.activityProvider = InstanceFactory.create(activity);
      // AddCreditCodeFactory.create receives the current value of activityProvider, so that field
      // must be assigned first. The lambdas above read fields only when get() runs, but every
      // field passed to a create call below must already be set, and the assignments follow that
      // dependency order.
      this.presenterProvider = AddCreditCodeFactory.create(addCreditCodeModule, activityProvider);
      this.navigatorProvider = new NavigatorProvider(appComponent);
      // The Navigator2 from the activity and the app component's ViewStateWriter feed the
      // WebNavigator, and both then feed the WalletNavigator.
      this.creditCodeInteractorProvider = CreditRouterFactory.create(addCreditCodeModule, navigatorProvider, presenterProvider);
      this.creditCodeViewModelProvider = CreditUseCaseFactory.create(addCreditCodeModule, presenterProvider, creditCodeInteractorProvider);
      this.analyticsProvider = new AnalyticsProvider(appComponent);
      // The ViewModel receives the ClaimCreditSource, SchedulersProvider, WalletNavigator and
      // AnalyticsTrackerBase in this argument order.
      this.viewModelProvider = CreditViewModelFactory.create(addCreditCodeModule, creditUseCaseSupplier, preferencesProvider, creditCodeViewModelProvider, analyticsProvider);
    }

    @CanIgnoreReturnValue
    public final AddCreditCodeActivity injectMembers(AddCreditCodeActivity instance) {
      AddCreditCodeActivityInjector.injectField(instance, getViewModelFactory());
      return instance;
    }

    @Override
    public void inject(AddCreditCodeActivity instance) {
      injectMembers(instance);
    }

    public Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> getViewModelProviders() {
      // The map stores viewModelProvider itself, not a ViewModel, so building it constructs
      // nothing. A new map is created on each call.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(AddCreditCodeViewModel.class, viewModelProvider);
    }

    public ViewModelFactory getViewModelFactory() {
      // Each call builds a new map and passes it, with the module, to ViewModelFactoryFactory.
      // inject() calls this once per activity.
      return com.cydaza.rider.presentation.payment.credit.injector.ViewModelFactoryFactory.provideViewModelFactory(module, getViewModelProviders());
    }

    /**
     * Each nested provider adapts one UserComponent accessor and holds no value, so every get()
     * calls the accessor again. A null from the accessor throws a NullPointerException.
     */
    public static final class SessionProvider implements Provider<Environment2> {
      public final UserComponent appComponent;

      public SessionProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Environment2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getEnvironment());
      }
    }

    public static final class ConfigProvider implements Provider<ApiClient> {
      public final UserComponent appComponent;

      public ConfigProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiClient get() {
        return Preconditions.checkNotNullFromComponent(appComponent.apiClient());
      }
    }

    public static final class WalletProvider implements Provider<Clock> {
      public final UserComponent appComponent;

      public WalletProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Clock get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getClock());
      }
    }

    public static final class PreferencesProvider implements Provider<SchedulersProvider> {
      public final UserComponent appComponent;

      public PreferencesProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SchedulersProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider());
      }
    }

    public static final class NavigatorProvider implements Provider<ViewStateWriter> {
      public final UserComponent appComponent;

      public NavigatorProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ViewStateWriter get() {
        return Preconditions.checkNotNullFromComponent(appComponent.viewStateWriter());
      }
    }

    public static final class AnalyticsProvider implements Provider<AnalyticsTrackerBase> {
      public final UserComponent appComponent;

      public AnalyticsProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsTrackerBase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      }
    }
  }

  public static final class AddCreditCodeActivityComponentBuilder implements AddCreditCodeActivityComponent.Builder {
    public UserComponent appComponent;

    public AddCreditCodeActivity activity;

    private AddCreditCodeActivityComponentBuilder() {
    }

    @Override
    public AddCreditCodeActivityComponentBuilder dependencyComponent(UserComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AddCreditCodeActivityComponentBuilder activity(AddCreditCodeActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AddCreditCodeActivityComponent build() {
      // An unset dependency or activity makes checkBuilderRequirement throw an
      // IllegalStateException before any provider is wired.
      Preconditions.checkBuilderRequirement(appComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, AddCreditCodeActivity.class);
      // Both modules are always created here, so callers cannot supply their own instances.
      return new AddCreditCodeActivityComponentImpl(new AddCreditCodeModule(), new CreditModule(), appComponent, activity);
    }
  }
}
