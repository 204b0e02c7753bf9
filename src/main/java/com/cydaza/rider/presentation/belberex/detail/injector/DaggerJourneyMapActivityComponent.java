/*
 * Gives a journey map activity its presenter. Once the builder has a user component and the
 * activity, build() pairs new state and dependency modules with the user component, and inject
 * assigns a presenter from journeyMapPresenter. That presenter takes the view state reader and
 * resource provider from the user component, plus a route use case from getRouteUseCase. The route
 * use case sits on a routes API client that routeRepository builds against the environment's base
 * URL. Each call builds its whole chain again and caches nothing.
 */
package com.cydaza.rider.presentation.belberex.detail.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import com.cydaza.rider.data.route.RouteApiDefinition;
import com.cydaza.rider.presentation.belberex.detail.map.JourneyMapActivity;

import app.di8.UserComponent;
import app.route.RouteApi;
import app.route.RouteRepository;
import journey.map.JourneyMapPresenter;
import kotlin.jvm.JvmClassMappingKt;
import network.api.ApiServiceFactory;
import route.GetRouteUseCase;

/**
 * Entry point for the journey map's object graph, in the shape Dagger generates for
 * JourneyMapActivityComponent.
 */
public final class DaggerJourneyMapActivityComponent {

    private DaggerJourneyMapActivityComponent() {
    }

    public static JourneyMapActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements JourneyMapActivityComponent.Builder {
        public UserComponent userComponent;
        public JourneyMapActivity activity;

        private Builder() {
        }

        @Override
        public Builder userComponent(UserComponent userComponent) {
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(JourneyMapActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public JourneyMapActivityComponent build() {
            // The user component is checked before the activity, so if both are missing the error
            // names UserComponent.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, JourneyMapActivity.class);
            return new JourneyMapActivityComponentImpl(new JourneyMapStateModule(), new JourneyMapDependenciesModule(), userComponent);
        }
    }

    public static final class JourneyMapActivityComponentImpl implements JourneyMapActivityComponent {
        public final JourneyMapStateModule journeyMapStateModule;
        public final JourneyMapDependenciesModule journeyMapDependenciesModule;
        public final UserComponent userComponent;

        public JourneyMapActivityComponentImpl(JourneyMapStateModule journeyMapStateModuleParam,
                                               JourneyMapDependenciesModule journeyMapDependenciesModuleParam,
                                               UserComponent userComponentParam) {
            this.journeyMapStateModule = journeyMapStateModuleParam;
            this.journeyMapDependenciesModule = journeyMapDependenciesModuleParam;
            this.userComponent = userComponentParam;
        }

        @Override
        public void inject(JourneyMapActivity instance) {
            // Each inject call overwrites the presenter with a newly assembled one.
            instance.presenter = journeyMapPresenter();
        }

        /** The routes API on the user's API client, as the route modules build it. */
        public RouteApi routeRepository() {
            // Each call makes a new ApiServiceFactory from the environment's base URL and the
            // user's API client, with null as the third argument. getKotlinClass turns the Java
            // definition class into the KClass that createService is given.
            return new RouteRepository(new ApiServiceFactory(
                    checkNotNullFromComponent(userComponent.getEnvironment()).baseUrl(),
                    checkNotNullFromComponent(userComponent.apiClient()), null)
                    .createService(JvmClassMappingKt.getKotlinClass(RouteApiDefinition.class)));
        }

        public GetRouteUseCase getRouteUseCase() {
            // The repository is new on each call, so the use case shares it with nothing else;
            // work is scheduled through the user component's schedulers provider.
            return journeyMapDependenciesModule.provideRouteUseCase(routeRepository(),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()));
        }

        public JourneyMapPresenter journeyMapPresenter() {
            // Java evaluates these arguments left to right, so a null view state reader throws
            // before any route client is built.
            return journeyMapStateModule.providePresenter(
                    checkNotNullFromComponent(userComponent.viewStateReader()),
                    getRouteUseCase(),
                    checkNotNullFromComponent(userComponent.getResourceProvider()));
        }
    }
}
