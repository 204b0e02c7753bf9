/*
 * Assembles the My account screen's dependency graph from a UserComponent and the activity, then
 * hands the activity a view model factory. The Builder collects both inputs and rejects nulls. It
 * then creates a component whose constructor wires every provider field in two passes, initialize
 * and then initialize2. Every field holds a Provider, so wiring builds no objects; objects are
 * made only when the view model provider is asked. Most providers either adapt a UserComponent
 * accessor or come from a module factory that takes fields assigned earlier, so the order of
 * assignments follows the order of dependencies.
 */
package com.cydaza.rider.presentation.personalize.injector;

import my.account.AccountNavigator;
import account.MyAccountInjector;
import analytics3.AnalyticsTrackerBase;
import app.link.AppLinkSaver;
import cache.InMemoryCacheDataSource;
import company.GetMyCompanyPendingNotificationsUseCase;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.di8.UserComponent;
import environment.Environment2;
import app.user.CurrentUserUseCase;
import app.menu.MenuSecondaryApi;
import menu.SecondaryMenuRepository;
import menu3.ItemCountProvider;
import menu3.MenuItemRepository;
import menu3.MenuVisitedDataSource;
import app.menu.SecondaryMenuSource;
import app.di.ContextStoreProvider;
import modules.CurrentUserUseCaseFactory;
import app.di.DirectionsServiceFactory;
import app.di.MenuFactory;
import app.di.MenuModule;
import app.di.MenuSecondaryApiClientProvider;
import app.di.ProvideLocationLoaderFactory;
import app.di.SecondaryMenuMapProvider;
import app.di.SecondaryMenuUseCaseProvider;
import app.di.SettingsStoreFactory;
import app.di.UserResourceModule;
import myaccount.MyAccountViewModelFactory;
import app.myaccount.di.MyAccountViewModelModule;
import app.myaccount.di.NavigationModule;
import myaccount.NavigatorModule;
import myaccount.PersonalizeModule;
import myaccount.ViewModelFactoryCreator;
import myaccount.ViewStateModule;
import navigator.ActivityNavigator;
import network.api.ApiClient;
import personalize.Personalize;
import resources.ResourceProvider;
import viewstate.StateReader;
import viewstate.StateWriter;
import app.threading.SchedulersProvider;
import cache.RxTieredCache;
import user.AppUserResource;
import user.UserRepository;
import viewmodel.ViewModelFactory;
import app.viewstate.ViewStateStore;
import app.viewstate.ViewStateWriter;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.data.menu.secondary.MenuSecondaryApiClientDefinition;
import com.cydaza.rider.domain.menu.SecondaryMenu;
import com.cydaza.rider.presentation.my_account.MyAccountActivity;
import com.cydaza.rider.presentation.my_account.MyAccountViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;

/**
 * The constructor is private, so builder() is the only way to create a component.
 */
public final class DaggerMyAccountActivityComponent {

    private DaggerMyAccountActivityComponent() {
    }

    /**
     * Returns the interface type, so callers depend only on MyAccountActivityComponent.Builder.
     * Each call starts with an empty builder.
     */
    public static MyAccountActivityComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Both fields stay null until their setter runs, and build() refuses to continue while either
     * one is still missing.
     */
    public static final class Builder implements MyAccountActivityComponent.Builder {
        public MyAccountActivity activity;
        public UserComponent appComponent;

        private Builder() {
        }

        @Override
        public Builder userComponent(UserComponent userComponent) {
            // checkNotNull rejects a null argument here, so it fails at the setter rather than
            // later in build(). Returning this allows chained calls.
            this.appComponent = Preconditions.checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(MyAccountActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public MyAccountActivityComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class when a
            // setter was never called, for example when activity(...) was skipped.
            Preconditions.checkBuilderRequirement(this.appComponent, UserComponent.class);
            Preconditions.checkBuilderRequirement(this.activity, MyAccountActivity.class);
            // The four modules are created new on each build(), so two components never share
            // module state. The argument order must match MyAccountActivityComponentImpl's
            // constructor.
            return new MyAccountActivityComponentImpl(new MyAccountViewModelModule(), new NavigationModule(), new UserResourceModule(), new MenuModule(), this.appComponent, this.activity);
        }
    }

    /**
     * The provider fields are not final (except module and self) because initialize and
     * initialize2 assign them, and Java lets a final field be assigned only in the constructor
     * itself. Read each field by its declared Provider type.
     */
    public static final class MyAccountActivityComponentImpl implements MyAccountActivityComponent {
        public Provider<AnalyticsTrackerBase> accountProvider;
        public Provider<MyAccountActivity> activityProvider;
        public Provider<AppLinkSaver> analyticsProvider;
        public Provider<StateReader> experimentProvider;
        public Provider<Personalize> featureFlagsProvider;
        public Provider<UserRepository> currencyProvider;
        public Provider<GetMyCompanyPendingNotificationsUseCase> userSessionProvider;
        public Provider<SchedulersProvider> locationProvider;
        public Provider<SecondaryMenuSource> menuItemsProvider;
        public Provider<InMemoryCacheDataSource<String, SecondaryMenu>> secondaryMenuCacheProvider;
        public Provider<Environment2> preferencesProvider;
        public Provider<ViewStateWriter> viewModelDependencyProvider;
        public Provider<StateWriter> eventTrackerProvider;
        public Provider<AppUserResource> tracerProvider;
        public Provider<RxTieredCache<String, SecondaryMenu>> secondaryMenuMapProvider;
        public Provider<MenuItemRepository> menuCacheProvider;
        public Provider<MenuVisitedDataSource> menuDataSourceProvider;
        public Provider<SecondaryMenuRepository> secondaryMenuRepositoryProvider;
        public Provider<CurrentUserUseCase> currentUserUseCaseProvider;
        public Provider<Context> contextProvider;
        public Provider<ResourceProvider> localizationProvider;
        public Provider<MenuSecondaryApi> menuProvider;
        public Provider<ApiClient> settingsProvider;
        public Provider<ActivityNavigator> navigatorProvider;
        public Provider<AccountNavigator> screenProvider;
        public Provider<MenuSecondaryApiClientDefinition> secondaryMenuApiProvider;
        /**
         * Stored because viewModelFactory() needs it at injection time. The other three modules
         * are used only during wiring, so they are not kept.
         */
        public final MyAccountViewModelModule module;
        public Provider<ItemCountProvider> menuRepositoryProvider;
        public final MyAccountActivityComponentImpl self = this;
        public Provider<ViewStateStore> reporterProvider;
        public Provider<ViewModel> myAccountViewModelProvider;

        /**
         * module is set before the two passes run. initialize must run before initialize2 because
         * initialize2 passes on navigatorProvider, eventTrackerProvider and other fields that
         * initialize assigns. A field passed on before it was assigned would be captured as null.
         */
        public MyAccountActivityComponentImpl(MyAccountViewModelModule myAccountViewModelModule, NavigationModule navigationModule, UserResourceModule userResourceModule, MenuModule menuModule, UserComponent userComponent, MyAccountActivity activity) {
            this.module = myAccountViewModelModule;
            initialize(myAccountViewModelModule, navigationModule, userResourceModule, menuModule, userComponent, activity);
            initialize2(myAccountViewModelModule, navigationModule, userResourceModule, menuModule, userComponent, activity);
        }

        /**
         * Each module factory's create() takes the current value of a field, so every field must
         * be assigned before any line that passes it on.
         */
        public final void initialize(MyAccountViewModelModule myAccountViewModelModule, NavigationModule navigationModule, UserResourceModule userResourceModule, MenuModule menuModule, UserComponent userComponent, MyAccountActivity activity) {
            this.settingsProvider = new ApiClientProvider(userComponent);
            this.preferencesProvider = new EnvironmentProvider(userComponent);
            // Starts the remote menu chain: the MenuSecondaryApiClientDefinition is built from the
            // ApiClient and Environment2 providers assigned just above. Two lines later it feeds
            // the MenuSecondaryApi, together with the analytics tracker.
            this.secondaryMenuApiProvider = MenuSecondaryApiClientProvider.create(menuModule, this.settingsProvider, this.preferencesProvider);
            this.accountProvider = new AnalyticsTrackerProvider(userComponent);
            this.menuProvider = SecondaryMenuUseCaseProvider.create(menuModule, this.secondaryMenuApiProvider, this.accountProvider);
            // The in-memory SecondaryMenu cache with String keys comes from the user component.
            // SecondaryMenuMapProvider then turns it into an RxTieredCache.
            this.secondaryMenuCacheProvider = new SecondaryMenuCacheProvider(userComponent);
            this.secondaryMenuMapProvider = SecondaryMenuMapProvider.create(menuModule, this.secondaryMenuCacheProvider);
            this.contextProvider = new ContextProvider(userComponent);
            // The same Context provider feeds both the ItemCountProvider here and the menu-visits
            // store on the next line.
            this.menuRepositoryProvider = ContextStoreProvider.create(menuModule, this.contextProvider);
            // DoubleCheck keeps the first MenuVisitedDataSource and returns it on every later
            // get(), so the visits store is one instance per component.
            this.menuDataSourceProvider = DoubleCheck.provider(SettingsStoreFactory.create(menuModule, this.contextProvider));
            // MenuItemRepository reads through menuDataSourceProvider, so it sees the single
            // visits store kept by DoubleCheck.
            this.menuCacheProvider = DirectionsServiceFactory.create(menuModule, this.menuDataSourceProvider);
            this.userSessionProvider = new SessionProvider(userComponent);
            // Five inputs meet here: the secondary menu API, the tiered cache, the item counter,
            // the menu item repository and the pending-notifications use case. DoubleCheck makes
            // the resulting SecondaryMenuRepository one instance per component.
            this.secondaryMenuRepositoryProvider = DoubleCheck.provider(MenuFactory.create(menuModule, this.menuProvider, this.secondaryMenuMapProvider, this.menuRepositoryProvider, this.menuCacheProvider, this.userSessionProvider));
            // The SecondaryMenuSource, and then Personalize through NavigationModule, are layered
            // over the shared repository. Personalize is the first argument the view model factory
            // receives.
            this.menuItemsProvider = ProvideLocationLoaderFactory.create(menuModule, this.secondaryMenuRepositoryProvider);
            this.featureFlagsProvider = PersonalizeModule.create(navigationModule, this.menuItemsProvider);
            this.locationProvider = new SchedulersProviderProvider(userComponent);
            this.tracerProvider = new AppUserResourceProvider(userComponent);
            this.currencyProvider = new UserRepositoryProvider(userComponent);
            // The SchedulersProvider held in locationProvider is passed here and again to the view
            // model in initialize2, so both use the same provider object.
            this.currentUserUseCaseProvider = CurrentUserUseCaseFactory.create(userResourceModule, this.locationProvider, this.tracerProvider, this.currencyProvider);
            this.experimentProvider = new StateReaderProvider(userComponent);
            this.analyticsProvider = new AppLinkSaverProvider(userComponent);
            this.reporterProvider = new ViewStateStoreProvider(userComponent);
            // InstanceFactory wraps the activity passed to the builder, so every get() returns
            // that same activity.
            this.activityProvider = InstanceFactory.create(activity);
            // The ActivityNavigator is made from the app link saver, the view state store and this
            // activity, using MyAccountViewModelModule rather than NavigationModule.
            this.navigatorProvider = NavigatorModule.create(myAccountViewModelModule, this.analyticsProvider, this.reporterProvider, this.activityProvider);
            // This StateWriter provider is assigned at the end of the first pass and is first used
            // by initialize2.
            this.eventTrackerProvider = new StateWriterProvider(userComponent);
        }

        /**
         * The second wiring pass relies on fields assigned in initialize. It ends with the view
         * model provider, the only field that injection reads.
         */
        public final void initialize2(MyAccountViewModelModule myAccountViewModelModule, NavigationModule navigationModule, UserResourceModule userResourceModule, MenuModule menuModule, UserComponent userComponent, MyAccountActivity activity) {
            this.viewModelDependencyProvider = new ViewStateWriterProvider(userComponent);
            // The AccountNavigator wraps the activity navigator together with the StateWriter and
            // the ViewStateWriter, using NavigationModule.
            this.screenProvider = ViewStateModule.create(navigationModule, this.navigatorProvider, this.eventTrackerProvider, this.viewModelDependencyProvider);
            this.localizationProvider = new ResourceProviderProvider(userComponent);
            // Arguments follow the factory's parameter order: Personalize, current user use case,
            // StateReader, AccountNavigator, ResourceProvider, SchedulersProvider and analytics
            // tracker. Nothing is built until this provider's get() is called.
            this.myAccountViewModelProvider = MyAccountViewModelFactory.create(myAccountViewModelModule, this.featureFlagsProvider, this.currentUserUseCaseProvider, this.experimentProvider, this.screenProvider, this.localizationProvider, this.locationProvider, this.accountProvider);
        }

        /**
         * Builds a new ViewModelFactory on every injection and passes it to MyAccountInjector with
         * the activity. It returns the activity so callers can chain, and the annotation lets them
         * ignore the return value.
         */
        @CanIgnoreReturnValue
        public final MyAccountActivity injectActivity(MyAccountActivity activity) {
            MyAccountInjector.injectAccount(activity, viewModelFactory());
            return activity;
        }

        /**
         * The map has exactly one key, MyAccountViewModel.class, and its value is the view model
         * provider, which is accepted where javax.inject.Provider values are expected.
         */
        public Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelMap() {
            return ImmutableMap.of(MyAccountViewModel.class, myAccountViewModelProvider);
        }

        public ViewModelFactory viewModelFactory() {
            // Combines the stored module with a new map on each call, so nothing is cached between
            // calls.
            return ViewModelFactoryCreator.create(this.module, viewModelMap());
        }

        @Override
        public void inject(MyAccountActivity activity) {
            // Entry point required by the interface. It discards the activity that injectActivity
            // returns.
            injectActivity(activity);
        }

        /**
         * Adapts a UserComponent accessor to a Provider. Like every nested provider below, its
         * get() calls the accessor again on each request, and checkNotNullFromComponent throws
         * NullPointerException if the accessor returns null.
         */
        public static final class SchedulersProviderProvider implements Provider<SchedulersProvider> {
            public final UserComponent userComponent;

            public SchedulersProviderProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public SchedulersProvider get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.schedulersProvider());
            }
        }

        public static final class AppLinkSaverProvider implements Provider<AppLinkSaver> {
            public final UserComponent userComponent;

            public AppLinkSaverProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public AppLinkSaver get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.appLinkSaver());
            }
        }

        public static final class ContextProvider implements Provider<Context> {
            public final UserComponent userComponent;

            public ContextProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public Context get() {
                // This Context feeds both menu stores wired in initialize.
                return Preconditions.checkNotNullFromComponent(this.userComponent.context());
            }
        }

        public static final class ViewStateWriterProvider implements Provider<ViewStateWriter> {
            public final UserComponent userComponent;

            public ViewStateWriterProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public ViewStateWriter get() {
                // Used only by the AccountNavigator wiring in initialize2.
                return Preconditions.checkNotNullFromComponent(this.userComponent.viewStateWriter());
            }
        }

        public static final class ViewStateStoreProvider implements Provider<ViewStateStore> {
            public final UserComponent userComponent;

            public ViewStateStoreProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public ViewStateStore get() {
                // Supplies the ViewStateStore to the activity navigator.
                return Preconditions.checkNotNullFromComponent(this.userComponent.viewStateStore());
            }
        }

        public static final class AppUserResourceProvider implements Provider<AppUserResource> {
            public final UserComponent userComponent;

            public AppUserResourceProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public AppUserResource get() {
                // Feeds CurrentUserUseCaseFactory, together with the user repository and the
                // schedulers provider.
                return Preconditions.checkNotNullFromComponent(this.userComponent.appUserResource());
            }
        }

        public static final class StateReaderProvider implements Provider<StateReader> {
            public final UserComponent userComponent;

            public StateReaderProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public StateReader get() {
                // Read only by the view model factory in initialize2.
                return Preconditions.checkNotNullFromComponent(this.userComponent.stateReader());
            }
        }

        public static final class StateWriterProvider implements Provider<StateWriter> {
            public final UserComponent userComponent;

            public StateWriterProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public StateWriter get() {
                // Passed only to the AccountNavigator wiring in initialize2.
                return Preconditions.checkNotNullFromComponent(this.userComponent.stateWriter());
            }
        }

        public static final class EnvironmentProvider implements Provider<Environment2> {
            public final UserComponent userComponent;

            public EnvironmentProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public Environment2 get() {
                // Used only to build the secondary menu API client definition.
                return Preconditions.checkNotNullFromComponent(this.userComponent.environment());
            }
        }

        public static final class ResourceProviderProvider implements Provider<ResourceProvider> {
            public final UserComponent userComponent;

            public ResourceProviderProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public ResourceProvider get() {
                // Reaches only the view model factory.
                return Preconditions.checkNotNullFromComponent(this.userComponent.resourceProvider());
            }
        }

        public static final class AnalyticsTrackerProvider implements Provider<AnalyticsTrackerBase> {
            public final UserComponent userComponent;

            public AnalyticsTrackerProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public AnalyticsTrackerBase get() {
                // The secondary menu API and the view model both use this analytics tracker
                // provider.
                return Preconditions.checkNotNullFromComponent(this.userComponent.analyticsTracker());
            }
        }

        public static final class UserRepositoryProvider implements Provider<UserRepository> {
            public final UserComponent userComponent;

            public UserRepositoryProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public UserRepository get() {
                // Feeds only CurrentUserUseCaseFactory.
                return Preconditions.checkNotNullFromComponent(this.userComponent.userRepository());
            }
        }

        public static final class ApiClientProvider implements Provider<ApiClient> {
            public final UserComponent userComponent;

            public ApiClientProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public ApiClient get() {
                // Used only to build the secondary menu API client definition.
                return Preconditions.checkNotNullFromComponent(this.userComponent.apiClient());
            }
        }

        public static final class SecondaryMenuCacheProvider implements Provider<InMemoryCacheDataSource<String, SecondaryMenu>> {
            public final UserComponent userComponent;

            public SecondaryMenuCacheProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public InMemoryCacheDataSource<String, SecondaryMenu> get() {
                // The generic type gives String keys and SecondaryMenu values, matching the
                // secondaryMenuCacheProvider field this provider is assigned to.
                return Preconditions.checkNotNullFromComponent(this.userComponent.secondaryMenuCache());
            }
        }

        public static final class SessionProvider implements Provider<GetMyCompanyPendingNotificationsUseCase> {
            public final UserComponent userComponent;

            public SessionProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public GetMyCompanyPendingNotificationsUseCase get() {
                // Supplies the pending-notifications use case, the last input MenuFactory
                // receives.
                return Preconditions.checkNotNullFromComponent(this.userComponent.getMyCompanyPendingNotificationsUseCase());
            }
        }
    }
}
