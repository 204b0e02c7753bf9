/*
 * Builds the object graph for the journey-label screens from a UserComponent and the activity. The
 * Builder needs both before build(), and build() creates the three modules itself. The component
 * implementation wraps the navigator and the funnel in DoubleCheck providers, which makes them the
 * shared instances. Navigator2, the searcher and each presenter are made anew on every request.
 * inject fills the activity's presenter map and its own presenter, and all of them draw on that
 * one funnel and navigator.
 */
package com.cydaza.rider.presentation.zensaro;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import com.google.common.collect.ImmutableMap;

import app.di8.UserComponent;
import app.navigation2.Navigator2;
import app.zensaro.ZensaRoSearcher;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import garvavia.GarvaViaFragment;
import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;
import velvorio.VelvoRioFragment;
import zensaro.view.JourneyOptionLabelFragment;

/**
 * Entry point for the journey labels' object graph, in the shape Dagger generates for
 * ZensaRoActivityComponent (ZensaRoModule, ZensaRoModule2 with its included ZensaRoModule3). The
 * funnel is @Reusable and the navigator it drives is kept with it: one each per component, shared
 * by the host and its three label screens.
 */
public final class DaggerZensaRoActivityComponent {

    private DaggerZensaRoActivityComponent() {
    }

    public static ZensaRoActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements ZensaRoActivityComponent.Builder {
        public UserComponent userComponent;
        public ZensaRoActivity activity;

        private Builder() {
        }

        @Override
        public Builder userComponent(UserComponent userComponent) {
            // checkNotNull throws a NullPointerException here, at the setter, so a null never
            // reaches build().
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(ZensaRoActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public ZensaRoActivityComponent build() {
            // checkBuilderRequirement throws an IllegalStateException naming the class when a
            // setter was never called.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, ZensaRoActivity.class);
            // The modules are instantiated here rather than passed in, so each component has its
            // own module objects.
            return new ZensaRoActivityComponentImpl(new ZensaRoModule(), new ZensaRoModule2(), new ZensaRoModule3(),
                    userComponent, activity);
        }
    }

    public static final class ZensaRoActivityComponentImpl implements ZensaRoActivityComponent {
        public final ZensaRoModule zensaRoModule;
        public final ZensaRoModule2 zensaRoModule2;
        public final ZensaRoModule3 zensaRoModule3;
        public final UserComponent userComponent;
        public final ZensaRoActivity activity;
        public final Provider<LabelsNavigator> navigatorProvider;
        public final Provider<JourneyFunnel> funnelProvider;

        public ZensaRoActivityComponentImpl(ZensaRoModule zensaRoModuleParam, ZensaRoModule2 zensaRoModule2Param,
                                            ZensaRoModule3 zensaRoModule3Param, UserComponent userComponentParam,
                                            ZensaRoActivity activityParam) {
            this.zensaRoModule = zensaRoModuleParam;
            this.zensaRoModule2 = zensaRoModule2Param;
            this.zensaRoModule3 = zensaRoModule3Param;
            this.userComponent = userComponentParam;
            this.activity = activityParam;
            // DoubleCheck memoizes the result. The first get() runs labelsNavigator() and later
            // calls return that same instance. Without it, each presenter and the funnel would get
            // a different navigator.
            this.navigatorProvider = DoubleCheck.provider((Provider<LabelsNavigator>) this::labelsNavigator);
            // The lambda reads navigatorProvider, so navigatorProvider must be assigned first. The
            // funnel then wraps the same navigator that the presenters receive. A null analytics
            // tracker from the user component throws at first use, not here.
            this.funnelProvider = DoubleCheck.provider((Provider<JourneyFunnel>) () ->
                    zensaRoModule3.provideZensaRoViewModel(navigatorProvider.get(),
                            checkNotNullFromComponent(userComponent.getAnalyticsTracker())));
        }

        @Override
        public void inject(ZensaRoActivity instance) {
            // The values are providers, so a screen's presenter is built only when it is asked
            // for, and every request builds a new one. The funnel and navigator inside it are the
            // component's single instances. ImmutableMap.of rejects duplicate keys.
            instance.presenters = ImmutableMap.<Class<? extends StatefulScreen>, javax.inject.Provider<BasePresenter<?>>>of(
                    VelvoRioFragment.class, () -> zensaRoModule2.provideFirstScreen(funnelProvider.get()),
                    JourneyOptionLabelFragment.class, () -> zensaRoModule2.provideSearchLabelsScreen(
                            zensaRoSearcher(), funnelProvider.get(), navigatorProvider.get()),
                    GarvaViaFragment.class, () -> zensaRoModule2.provideLastScreen(funnelProvider.get()));
            // This presenter is built eagerly during inject. Its get() calls create the funnel and
            // navigator if no screen has done so yet.
            instance.zensaRoPresenter = zensaRoModule.provideZensaRoPresenter(
                    checkNotNullFromComponent(userComponent.viewStateReader()), funnelProvider.get(), navigatorProvider.get());
        }

        /**
         * This method is unscoped, so every call builds a new Navigator2. Within this class it is
         * called only from labelsNavigator, which DoubleCheck runs once.
         */
        public Navigator2 navigator2() {
            return zensaRoModule.provideActivityNavigator(
                    checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(userComponent.getViewStateStore()),
                    activity);
        }

        /**
         * This method is itself unscoped. The shared instance is the one navigatorProvider holds.
         */
        public LabelsNavigator labelsNavigator() {
            return zensaRoModule.provideZensaRoNavigator(
                    checkNotNullFromComponent(userComponent.resultStateWriter()), navigator2(), activity);
        }

        /**
         * Each call rebuilds the whole chain: the API definition from the environment and API
         * client, then the API, the resource and the use case with the schedulers. Each
         * JourneyOptionLabelFragment presenter therefore gets its own searcher.
         */
        public ZensaRoSearcher zensaRoSearcher() {
            return zensaRoModule3.provideZensaRoUseCase(
                    zensaRoModule3.provideZensaRoResource(zensaRoModule3.provideZensaRoApi(
                            zensaRoModule3.provideApiDefinition(
                                    checkNotNullFromComponent(userComponent.getEnvironment()),
                                    checkNotNullFromComponent(userComponent.apiClient())))),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()));
        }
    }
}
