/*
 * Assembles the object graph for the loyalty discount screen and injects a ViewModelFactory into
 * its activity. A caller goes through builder(), then userComponent(...) and activity(...) in
 * either order, then build(), which creates fresh module instances and passes them to the
 * component. The component's constructor wires every provider field once, in dependency order.
 * Later, inject(activity) builds a ViewModelFactory from a one-entry class-to-provider map and
 * stores it on the activity. Dependencies taken from the parent UserComponent are fetched again
 * each time a provider is asked, while the two TalmeLixSource providers cache their first value
 * for the component's lifetime.
 */
package com.cydaza.rider.presentation.loyalty.discount.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;
import com.cydaza.rider.presentation.loyalty.discount.LoyaltyDiscountActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.di.LoyaltyModule;
import app.di.ProvideVehicleRepositoryImplFactory;
import app.di.ProvideVehicleServiceFactory;
import app.di.ServiceStatusFactory;
import java.util.Map;
import javax.inject.Provider;
import app.loyalty2.LoyaltyAvailability;
import app.loyalty2.TalmeLixSource;
import app.loyalty2.LoyaltyRefreshAction;
import app.loyalty2.LoyaltyStatusSource;
import loyalty4.LoyaltyService;
import loyaltydiscount.LoyaltyDiscountActivityInjector;
import loyalty.discount.LoyaltyDiscountPresenter;
import settings.GetRemoteSettingsUseCase;
import app.threading.SchedulersProvider;
import app.di8.UserComponent;
import viewmodel.ViewModelFactory;

public final class DaggerLoyaltyDiscountActivityComponent {
  /**
   * Only static entry points live here, and the private constructor keeps the outer class from
   * being instantiated.
   */
  private DaggerLoyaltyDiscountActivityComponent() {
  }

  /**
   * Returns a fresh, empty builder; both setters must be called before build(), or build() throws.
   */
  public static LoyaltyDiscountActivityComponent.Builder builder() {
    return new Builder(null);
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once with a NullPointerException
   * and returns this for chaining, and calling a setter again overwrites the earlier value.
   */
  public static final class Builder implements LoyaltyDiscountActivityComponent.Builder {
    public UserComponent userComponent;

    public LoyaltyDiscountActivity activity;

    /**
     * The marker argument is ignored, so builder() may pass null; this simply delegates to the
     * private no-argument constructor.
     */
    public Builder(EmptyMarker marker) {
      this();
    }

    @Override
    public Builder activity(LoyaltyDiscountActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = dagger.internal.Preconditions.checkNotNull(userComponent);
      return this;
    }

    @Override
    public LoyaltyDiscountActivityComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was skipped, so a
      // half-configured builder never yields a component.
      dagger.internal.Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      dagger.internal.Preconditions.checkBuilderRequirement(activity, LoyaltyDiscountActivity.class);
      // Each call to build() creates new module instances, so components built separately share no
      // module state, only whatever UserComponent they were given.
      return new LoyaltyDiscountActivityComponentImpl(new LoyaltyDiscountModule(), new LoyaltyModule(), userComponent, activity);
    }

    private Builder() {
    }
  }

  /**
   * The live component: initialize assigns its provider fields once, and viewModelFactoryProvider
   * and viewModelProviders read them later.
   */
  public static final class LoyaltyDiscountActivityComponentImpl implements LoyaltyDiscountActivityComponent {
    public final LoyaltyDiscountModule loyaltyDiscountModule;

    /**
     * Refers back to this same instance.
     */
    public final LoyaltyDiscountActivityComponentImpl loyaltyDiscountActivityComponentImpl = this;

    public dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider;

    public dagger.internal.Provider<LoyaltyStatusSource> getLoyaltyDiscountUseCaseProvider;

    public dagger.internal.Provider<LoyaltyRefreshAction> claimLoyaltyDiscountUseCaseProvider;

    public dagger.internal.Provider<AnalyticsTrackerBase> analyticsRepositoryProvider;

    public dagger.internal.Provider<GetRemoteSettingsUseCase> getRemoteSettingsUseCaseProvider;

    public dagger.internal.Provider<LoyaltyAvailability> getLoyaltyDiscountAvailableUseCaseProvider;

    /**
     * Wrapped in SingleCheck: the first get() builds the value from the availability and service
     * providers, and later calls return that stored value.
     */
    public dagger.internal.Provider<TalmeLixSource> providerProvider;

    /**
     * Also cached, and built from providerProvider, so every view model this component creates
     * receives the same stored source.
     */
    public dagger.internal.Provider<talmelix.TalmeLixSource> providerProvider2;

    public dagger.internal.Provider<SchedulersProvider> schedulersProvider;

    /**
     * Not cached: each get() calls the module's view-model method again with freshly obtained
     * dependencies.
     */
    public dagger.internal.Provider<ViewModel> loyaltyDiscountViewModelImplProvider;

    public LoyaltyDiscountActivityComponentImpl(LoyaltyDiscountModule loyaltyDiscountModuleParam,
        LoyaltyModule loyaltyModuleParam, UserComponent userComponentParam,
        LoyaltyDiscountActivity activityParam) {
      this.loyaltyDiscountModule = loyaltyDiscountModuleParam;
      // All provider fields are set before the constructor returns, so inject() always finds them
      // assigned.
      initialize(loyaltyDiscountModuleParam, loyaltyModuleParam, userComponentParam, activityParam);

    }

    /**
     * Builds a new ViewModelFactory on every call by passing the module the map from
     * viewModelProviders(); nothing is stored here.
     */
    public ViewModelFactory viewModelFactoryProvider(
        ) {
      return ViewModelFactoryProvider.provideViewModelFactory(loyaltyDiscountModule, viewModelProviders());
    }

    public final void initialize(final LoyaltyDiscountModule loyaltyDiscountModuleParam,
        final LoyaltyModule loyaltyModuleParam, final UserComponent userComponentParam,
        final LoyaltyDiscountActivity activityParam) {
      // Order matters here. Each factory captures the field values at the moment it is created, so
      // a provider must be assigned before any line that passes it on, or the later factory would
      // hold null.
      this.loyaltyServiceProvider = new ProviderFactory(userComponentParam);
      // Both use cases draw on the same service provider but are not cached, so each get() fetches
      // the service from the user component and calls the module again.
      this.getLoyaltyDiscountUseCaseProvider = SingleFactory2.create(loyaltyDiscountModuleParam, loyaltyServiceProvider);
      this.claimLoyaltyDiscountUseCaseProvider = SingleFactory.create(loyaltyDiscountModuleParam, loyaltyServiceProvider);
      this.analyticsRepositoryProvider = new ProviderFactory2(userComponentParam);
      this.getRemoteSettingsUseCaseProvider = new ProviderFactory3(userComponentParam);
      // Availability combines the service and remote settings, and it is recomputed on every get()
      // because it is not wrapped in SingleCheck.
      this.getLoyaltyDiscountAvailableUseCaseProvider = ServiceStatusFactory.create(loyaltyModuleParam, loyaltyServiceProvider, getRemoteSettingsUseCaseProvider);
      // SingleCheck is what makes the talmelix chain below shared; without it, each view model
      // would get its own instance.
      this.providerProvider = dagger.internal.SingleCheck.provider(ProvideVehicleRepositoryImplFactory.create(loyaltyModuleParam, getLoyaltyDiscountAvailableUseCaseProvider, loyaltyServiceProvider));
      this.providerProvider2 = dagger.internal.SingleCheck.provider(ProvideVehicleServiceFactory.create(loyaltyModuleParam, providerProvider));
      this.schedulersProvider = new ProviderFactory4(userComponentParam);
      // The view model takes five providers; analytics and schedulers come straight from the user
      // component, while the talmelix source is the cached one.
      this.loyaltyDiscountViewModelImplProvider = LoyaltyDiscountViewModelFactory.create(loyaltyDiscountModuleParam, getLoyaltyDiscountUseCaseProvider, claimLoyaltyDiscountUseCaseProvider, analyticsRepositoryProvider, providerProvider2, schedulersProvider);
    }

    @CanIgnoreReturnValue
    public final LoyaltyDiscountActivity injectLoyaltyDiscountActivity(LoyaltyDiscountActivity instance) {
      // Stores the factory on the activity through the injector helper, and each injection gets a
      // newly built factory.
      LoyaltyDiscountActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider());
      return instance;
    }

    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      // There is one entry, keyed by LoyaltyDiscountPresenter; a lookup by any other class finds
      // no provider in this map.
      return ImmutableMap.of(LoyaltyDiscountPresenter.class, loyaltyDiscountViewModelImplProvider);
    }

    @Override
    public void inject(LoyaltyDiscountActivity activity) {
      // The component interface's entry point; it delegates and discards the returned instance.
      injectLoyaltyDiscountActivity(activity);
    }

    /**
     * Forwards to UserComponent.loyaltyService() on every get(), and a null result throws
     * NullPointerException instead of entering the graph. The three classes below follow the same
     * pattern for analytics, remote settings and schedulers.
     */
    public static final class ProviderFactory implements dagger.internal.Provider<LoyaltyService> {
      public final UserComponent userComponent;

      public ProviderFactory(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public LoyaltyService get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.loyaltyService());
      }
    }

    public static final class ProviderFactory2 implements dagger.internal.Provider<AnalyticsTrackerBase> {
      public final UserComponent userComponent;

      public ProviderFactory2(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AnalyticsTrackerBase get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker());
      }
    }

    public static final class ProviderFactory3 implements dagger.internal.Provider<GetRemoteSettingsUseCase> {
      public final UserComponent userComponent;

      public ProviderFactory3(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public GetRemoteSettingsUseCase get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase());
      }
    }

    public static final class ProviderFactory4 implements dagger.internal.Provider<SchedulersProvider> {
      public final UserComponent userComponent;

      public ProviderFactory4(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public SchedulersProvider get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider());
      }
    }
  }
}
