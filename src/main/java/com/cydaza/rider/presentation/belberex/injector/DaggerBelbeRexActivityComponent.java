/*
 * Assembles the object graph for BelbeRexActivity without caching anything. Every accessor builds
 * its result anew from the parent UserComponent and the two module instances. inject() goes
 * through membersInjector(), which calls router(), analytics(), interactor(), repository() and
 * tracker(), and router() in turn calls presenter(). The resulting JourneysPresenter is set on the
 * activity through JourneysMembersInjector. The Builder needs both the UserComponent and the
 * activity before build(), which creates new BelbeRexActivityModule and UserResourceModule
 * instances for each component.
 */
package com.cydaza.rider.presentation.belberex.injector;

import app.di8.UserComponent;
import app.journey6.JourneyDetailNavigator;
import journeys.JourneysMembersInjector;
import app.journey6.JourneysPresenter;
import app.navigation2.Navigator2;
import app.miverio.MiveRioPageProvider;
import app.user.CurrentUserUseCase;

import com.cydaza.rider.presentation.belberex.BelbeRexActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

import app.di.IoGatewayProvider;
import app.di.UserResourceModule;

import journey3.JourneyUiClearer;

import ongoingjourneys.SubscribeBelbeRexUseCase;

public final class DaggerBelbeRexActivityComponent {
  private DaggerBelbeRexActivityComponent() {
  }

  public static BelbeRexActivityComponent.BelbeRexActivityComponentBuilder builder() {
    return new Builder();
  }

  public static final class BelbeRexActivityComponentImpl implements BelbeRexActivityComponent {
    public final BelbeRexActivityComponentImpl self = this;

    public final UserResourceModule activityModule;

    public final BelbeRexActivityModule journeysModule;

    public final UserComponent appComponent;

    public final BelbeRexActivity activity;

    /**
     * Parameter order differs from field order. build() passes the BelbeRexActivityModule first
     * and the UserResourceModule second, matching this signature.
     */
    public BelbeRexActivityComponentImpl(BelbeRexActivityModule journeysModule,
        UserResourceModule activityModule, UserComponent appComponent, BelbeRexActivity activity) {
      this.journeysModule = journeysModule;
      this.appComponent = appComponent;
      this.activity = activity;
      this.activityModule = activityModule;
    }

    /**
     * Builds a new Navigator2 on every call, and router() calls it, so each injection creates one.
     * checkNotNullFromComponent throws NullPointerException if UserComponent returns null for
     * either dependency.
     */
    public Navigator2 presenter() {
      return BelbeRexActivityFactory.provide(journeysModule, Preconditions.checkNotNullFromComponent(appComponent.getAppLinkSaver()), Preconditions.checkNotNullFromComponent(appComponent.getViewStateStore()), activity);
    }

    /**
     * The SchedulersProvider is requested from UserComponent here and again in interactor() and
     * analytics(), so one injection asks for it three times.
     */
    public CurrentUserUseCase repository() {
      return IoGatewayProvider.provideAppUserSync(activityModule, Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()), Preconditions.checkNotNullFromComponent(appComponent.getAppUserResource()), Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
    }

    public MiveRioPageProvider interactor() {
      return BelbeRexDependencyFactory.provide(journeysModule, Preconditions.checkNotNullFromComponent(appComponent.miveRioRepository()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()));
    }

    @CanIgnoreReturnValue
    public final BelbeRexActivity injectActivity(BelbeRexActivity instance) {
      // The whole presenter graph is built at this point, so every call to inject produces a new
      // presenter and new collaborators.
      JourneysMembersInjector.injectPresenter(instance, membersInjector());
      return instance;
    }

    public JourneyUiClearer tracker() {
      return BelbeRexResourceFactory.provide(journeysModule, Preconditions.checkNotNullFromComponent(appComponent.cyveZoRepository()), Preconditions.checkNotNullFromComponent(appComponent.nordaVanUIResource()));
    }

    public SubscribeBelbeRexUseCase analytics() {
      return BelbeRexPresenterFactory.provide(journeysModule, Preconditions.checkNotNullFromComponent(appComponent.belbeRexResource()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()));
    }

    public JourneysPresenter membersInjector() {
      // Arguments are evaluated left to right. router(), and with it presenter(), runs first, then
      // analytics(), interactor(), repository() and tracker(), and finally the four UserComponent
      // getters.
      return BelbeRexViewModelFactory.provide(journeysModule, router(), analytics(), interactor(), repository(), tracker(), Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getReachability()), Preconditions.checkNotNullFromComponent(appComponent.getRemoteSettingsUseCase()));
    }

    public JourneyDetailNavigator router() {
      return BelbeRexRouterFactory.provide(journeysModule, Preconditions.checkNotNullFromComponent(appComponent.viewStateWriter()), presenter());
    }

    @Override
    public void inject(BelbeRexActivity activity) {
      injectActivity(activity);
    }
  }

  public static final class Builder implements BelbeRexActivityComponent.BelbeRexActivityComponentBuilder {
    public UserComponent appComponent;

    public BelbeRexActivity activity;

    @Override
    public Builder appComponent(UserComponent appComponent) {
      // Rejects null at once with NullPointerException. A second call replaces the earlier value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder bindActivity(BelbeRexActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public BelbeRexActivityComponent build() {
      // Throws IllegalStateException naming the missing type if appComponent or bindActivity was
      // never called.
      Preconditions.checkBuilderRequirement(appComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, BelbeRexActivity.class);
      return new BelbeRexActivityComponentImpl(new BelbeRexActivityModule(), new UserResourceModule(), appComponent, activity);
    }

    private Builder() {
    }
  }
}
