/*
 * Builds the My account graph on demand from a UserComponent and the activity, then sets the
 * activity's view model factory. The component assigns no provider chains up front. Instead,
 * accessor methods compose module calls only when they are called, and they take each upstream
 * value from userComponent with a null check. The navigator and the view model are built anew on
 * every call. The activity's viewModelFactory field is set only when inject runs.
 */
package com.cydaza.rider.presentation.personalize.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.presentation.my_account.MyAccountActivity;
import com.cydaza.rider.presentation.my_account.MyAccountViewModel;
import com.google.common.collect.ImmutableMap;

import app.di.MenuModule;
import app.di.UserResourceModule;
import app.di8.UserComponent;
import app.myaccount.di.MyAccountViewModelModule;
import app.myaccount.di.NavigationModule;
import app.navigation2.Navigator2;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.menu.SecondaryMenuSource;
import menu3.MenuVisitedDataSource;

/**
 * Entry point for the My account screen's object graph, in the shape Dagger generates for
 * MyAccountActivityComponent (MyAccountViewModelModule with its NavigationModule, and MenuModule
 * for the remote menu's hidden entries).
 */
public final class DaggerMyAccountActivityComponent {

    private DaggerMyAccountActivityComponent() {
    }

    public static MyAccountActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements MyAccountActivityComponent.Builder {
        /**
         * Both fields stay null until their setter runs, and build() checks both.
         */
        public UserComponent userComponent;
        public MyAccountActivity activity;

        private Builder() {
        }

        @Override
        public Builder appComponent(UserComponent userComponent) {
            // checkNotNull rejects a null argument immediately. Returning this allows chaining
            // with activity(...).
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(MyAccountActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public MyAccountActivityComponent build() {
            // checkBuilderRequirement throws IllegalStateException if either setter was never
            // called.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, MyAccountActivity.class);
            // Modules are created new for each component. MenuModule comes before
            // UserResourceModule here to match the constructor's parameter order.
            return new MyAccountActivityComponentImpl(new MyAccountViewModelModule(), new NavigationModule(), new MenuModule(), new UserResourceModule(), userComponent, activity);
        }
    }

    /**
     * The menu visits store and the secondary menu source are @Reusable: one each per component.
     */
    public static final class MyAccountActivityComponentImpl implements MyAccountActivityComponent {
        public final MyAccountViewModelModule myAccountViewModelModule;
        public final NavigationModule navigationModule;
        public final MenuModule menuModule;
        public final UserResourceModule userResourceModule;
        public final UserComponent userComponent;
        public final MyAccountActivity activity;
        /**
         * These two fields hold the DoubleCheck wrappers built in the constructor. Holding the
         * wrappers is what makes later get() calls return the instance built first.
         */
        public final Provider<MenuVisitedDataSource> menuVisitedDataSourceProvider;
        public final Provider<SecondaryMenuSource> secondaryMenuSourceProvider;

        public MyAccountActivityComponentImpl(MyAccountViewModelModule myAccountViewModelModuleParam, NavigationModule navigationModuleParam,
                                              MenuModule menuModuleParam, UserResourceModule userResourceModuleParam,
                                              UserComponent userComponentParam, MyAccountActivity activityParam) {
            this.myAccountViewModelModule = myAccountViewModelModuleParam;
            this.navigationModule = navigationModuleParam;
            this.menuModule = menuModuleParam;
            this.userResourceModule = userResourceModuleParam;
            this.userComponent = userComponentParam;
            this.activity = activityParam;
            // Wrapping the method reference builds nothing until the first get(). The cast gives
            // the method reference its Provider target type. secondaryMenuSource() reads this
            // field, which works because no get() is called inside the constructor.
            this.menuVisitedDataSourceProvider = DoubleCheck.provider((Provider<MenuVisitedDataSource>) this::menuVisitedDataSource);
            this.secondaryMenuSourceProvider = DoubleCheck.provider((Provider<SecondaryMenuSource>) this::secondaryMenuSource);
        }

        @Override
        public void inject(MyAccountActivity activity) {
            // Replaces the activity's factory on each call. The map value is a method reference,
            // so each request for MyAccountViewModel runs myAccountViewModel() and builds a new
            // view model, while the menu source underneath is reused.
            activity.viewModelFactory = myAccountViewModelModule.provideViewModelFactory(
                    ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(
                            MyAccountViewModel.class, this::myAccountViewModel));
        }

        public MenuVisitedDataSource menuVisitedDataSource() {
            // Inside this component it is reached through menuVisitedDataSourceProvider, so the
            // visits store is built from the context only once.
            return menuModule.provideMenuItemVisitsDatasource(checkNotNullFromComponent(userComponent.getContext()));
        }

        public SecondaryMenuSource secondaryMenuSource() {
            // Builds the remote menu source from the inside out: the API client definition from
            // the API client and environment, then the secondary menu API with the analytics
            // tracker. To these it adds the repository over the cached secondary menus, the unread
            // news count from the context, the visits use case over the single kept visits store,
            // and the pending-notifications use case.
            return menuModule.provideSecondaryMenuResource(
                    menuModule.provideMenuSecondaryApi(
                            menuModule.provideMenuSecondaryApiClientDefinition(
                                    checkNotNullFromComponent(userComponent.apiClient()),
                                    checkNotNullFromComponent(userComponent.getEnvironment())),
                            checkNotNullFromComponent(userComponent.getAnalyticsTracker())),
                    menuModule.provideSecondaryMenuRepository(checkNotNullFromComponent(userComponent.secondaryMenus())),
                    menuModule.provideUnreadNewsCount(checkNotNullFromComponent(userComponent.getContext())),
                    menuModule.provideMenuItemVisitsUseCase(menuVisitedDataSourceProvider.get()),
                    checkNotNullFromComponent(userComponent.getMyCompanyPendingNotificationsUseCase()));
        }

        public Navigator2 navigator2() {
            // Builds a new navigator on each call from the app link saver, the view state store
            // and the activity given to the builder.
            return myAccountViewModelModule.provideActivityNavigator(
                    checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(userComponent.getViewStateStore()),
                    activity);
        }

        public ViewModel myAccountViewModel() {
            // The sections come from the memoized menu source, so view models built by this
            // component share one SecondaryMenuSource, while the navigator is rebuilt for each
            // one. getSchedulersProvider() is read twice, once for the user sync and once as a
            // direct argument.
            return myAccountViewModelModule.provideMyAccountViewModel(
                    navigationModule.provideMyAccountSections(menuModule.provideRemoteMenuItemUseCase(secondaryMenuSourceProvider.get())),
                    userResourceModule.provideAppUserSync(
                            checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                            checkNotNullFromComponent(userComponent.getAppUserResource()),
                            checkNotNullFromComponent(userComponent.userRepository())),
                    checkNotNullFromComponent(userComponent.resultStateReader()),
                    navigationModule.provideNavigator(navigator2(),
                            checkNotNullFromComponent(userComponent.resultStateWriter()),
                            checkNotNullFromComponent(userComponent.viewStateWriter())),
                    checkNotNullFromComponent(userComponent.getResourceProvider()),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()));
        }
    }
}
