/*
 * Assembles the contact info screen's object graph on top of a UserComponent and injects
 * ContactInfoActivity. ContactInfoActivityBuilder takes the parent component and the activity, and
 * build() creates ContactInfoActivityComponentImpl with four new modules. The constructor's
 * initialize() builds a set of providers, most of them thin wrappers around UserComponent getters,
 * and chains them into factories for the navigator, use cases and presenters. inject() gives the
 * activity a directly built BackPressHandler plus a map from three screen classes to presenter
 * providers, so each presenter is created only when its provider's get() is called.
 */
package com.cydaza.rider.presentation.states.contactinfo.injector;

import analytics3.AnalyticsTrackerBase;

import appbuild.AppBuildResource;

import com.cydaza.rider.presentation.states.contactinfo.ContactInfoActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di8.UserComponent;

import configuration.GetConfiguration;

import app.contactinfo.BackPressHandler;
import app.contactinfo.ContactInfoNavigator;

import contactinfo.detail.ContactInfoDetailFragment;

import app.journey.stops.ContactInfoListFragment;

import app.di.IoGatewayProvider;
import app.di.UserResourceModule;

import app.user.CurrentUserUseCase;

import java.util.Map;

import javax.inject.Provider;

import app.journey5.GetNordaVanUI;
import app.journey5.NordaVanActions;

import app.authentication.MobileDataProvider;
import app.authentication.MobileDataSingleProvider;

import app.phoneprefix.PhonePrefixSelectorDialog;

import presentation.base2.BasePresenter;

import resources.ResourceProvider;

import presentation.base.StatefulScreen;

import viewstate.StateWriter;

import app.threading.SchedulersProvider;

import user.AppUserResource;
import user.UserRepository;

import app.viewstate.ViewStateReader;
import app.viewstate.ViewStateWriter;

public final class DaggerContactInfoActivityComponent {
    private DaggerContactInfoActivityComponent() {
    }

    /**
     * Each call returns a new, empty builder, and nothing is shared between builds.
     */
    public static ContactInfoActivityComponent.Builder builder() {
        return new ContactInfoActivityBuilder();
    }

    /**
     * Holds two kinds of state. The provider fields are filled once in initialize() and reused by
     * presenterProviders(). The module, activity and parent are used by interactor() and
     * provideUseCase() to build objects without providers. The provider fields are not final and
     * stay null until the constructor runs initialize().
     */
    public static final class ContactInfoActivityComponentImpl implements ContactInfoActivityComponent {
        public dagger.internal.Provider<ViewStateReader> sessionProvider;
        public dagger.internal.Provider<CurrentUserUseCase> repositoryProvider;
        public dagger.internal.Provider<UserRepository> tripProvider;
        public dagger.internal.Provider<ContactInfoActivity> activityProvider;
        public dagger.internal.Provider<ContactInfoNavigator> interactorProvider;
        public dagger.internal.Provider<MobileDataProvider> useCaseProvider;
        public dagger.internal.Provider<ResourceProvider> cacheProvider;
        public dagger.internal.Provider<StateWriter> invoiceProvider;
        public dagger.internal.Provider<AnalyticsTrackerBase> addressUseCaseProvider;
        public dagger.internal.Provider<MobileDataSingleProvider> couponUseCaseProvider;
        public dagger.internal.Provider<BasePresenter<?>> viewModelProvider;
        public dagger.internal.Provider<AppUserResource> paymentProvider;
        public dagger.internal.Provider<SchedulersProvider> addressProvider;
        public dagger.internal.Provider<GetConfiguration> vehicleProvider;
        public dagger.internal.Provider<GetNordaVanUI> userProvider;
        public dagger.internal.Provider<NordaVanActions> driverProvider;
        public dagger.internal.Provider<ViewStateWriter> priceProvider;
        public dagger.internal.Provider<AppBuildResource> couponProvider;
        public dagger.internal.Provider<BasePresenter<?>> presenterProvider;
        public dagger.internal.Provider<BasePresenter<?>> moduleProvider;
        public final ContactInfoActivityComponentImpl component;
        public final ContactInfoModule module;
        public final ContactInfoActivity activity;
        public final UserComponent parentComponent;

        /**
         * Stores the module, activity and parent, then calls initialize(), which takes everything
         * it needs as arguments. The journey, presenter and user resource modules are kept only
         * inside the providers built from them.
         */
        public ContactInfoActivityComponentImpl(ContactInfoModule contactInfoModule, ContactInfoJourneyModule contactInfoJourneyModule, ContactInfoPresenterModule contactInfoPresenterModule, UserResourceModule userResourceModule, UserComponent userComponent, ContactInfoActivity contactInfoActivity) {
            this.component = this;
            this.module = contactInfoModule;
            this.activity = contactInfoActivity;
            this.parentComponent = userComponent;
            initialize(contactInfoModule, contactInfoJourneyModule, contactInfoPresenterModule, userResourceModule, userComponent, contactInfoActivity);
        }

        /**
         * Order matters. Each create() receives the provider fields as they stand at that moment,
         * so a field must be assigned before the line that passes it. For example, moving the
         * ContactInfoInteractorFactory line above activityProvider would store null in that
         * factory, which would then throw only when get() runs. The wrapper providers and the
         * factories shown here only store their inputs while being built.
         */
        public final void initialize(final ContactInfoModule contactInfoModule, ContactInfoJourneyModule contactInfoJourneyModule, ContactInfoPresenterModule contactInfoPresenterModule, UserResourceModule userResourceModule, final UserComponent userComponent, final ContactInfoActivity contactInfoActivity) {
            this.sessionProvider = new SessionProvider(userComponent);
            this.userProvider = new UserProvider(userComponent);
            this.driverProvider = new DriverProvider(userComponent);
            this.addressProvider = new AddressProvider(userComponent);
            this.paymentProvider = new PaymentProvider(userComponent);
            this.tripProvider = new TripProvider(userComponent);
            // Needs the schedulers, user resource and user repository wrappers, which is why those
            // three are built first.
            this.repositoryProvider = IoGatewayProvider.create(userResourceModule, this.addressProvider, this.paymentProvider, this.tripProvider);
            this.addressUseCaseProvider = new AddressUseCaseProvider(userComponent);
            // InstanceFactory returns this exact activity on every get(), so every factory that
            // takes activityProvider sees the injected activity.
            this.activityProvider = dagger.internal.InstanceFactory.create(contactInfoActivity);
            this.priceProvider = new PriceProvider(userComponent);
            this.invoiceProvider = new InvoiceProvider(userComponent);
            // Shared by ContactInfoStateFactory and ContactInfoMainPresenterFactory below, so it
            // must exist before both. Each of them still gets a separate provideNavigator call per
            // get().
            this.interactorProvider = ContactInfoInteractorFactory.create(contactInfoModule, this.activityProvider, this.priceProvider, this.invoiceProvider);
            // Becomes the provider mapped to ContactInfoListFragment. It reuses the session, user,
            // driver, repository, analytics and interactor providers built above.
            this.presenterProvider = ContactInfoStateFactory.create(contactInfoJourneyModule, this.sessionProvider, this.userProvider, this.driverProvider, this.repositoryProvider, this.addressUseCaseProvider, this.interactorProvider);
            this.vehicleProvider = new VehicleProvider(userComponent);
            this.couponProvider = new CouponProvider(userComponent);
            this.useCaseProvider = ContactInfoVehicleUseCaseFactory.create(contactInfoPresenterModule, this.vehicleProvider, this.couponProvider);
            // addressProvider, the SchedulersProvider wrapper, serves here as the schedulers
            // input, alongside the same activity instance.
            this.couponUseCaseProvider = ContactInfoDataUseCaseFactory.create(contactInfoModule, this.addressProvider, this.activityProvider);
            this.cacheProvider = new CacheProvider(userComponent);
            // The last provider with dependencies. It needs useCaseProvider and
            // couponUseCaseProvider from the two lines above, plus the wrappers and
            // interactorProvider built earlier.
            this.viewModelProvider = ContactInfoMainPresenterFactory.create(contactInfoPresenterModule, this.sessionProvider, this.repositoryProvider, this.useCaseProvider, this.couponUseCaseProvider, this.addressUseCaseProvider, this.interactorProvider, this.cacheProvider, this.userProvider);
            // Takes only the presenter module, so it could sit anywhere in this sequence.
            this.moduleProvider = ContactInfoPresenterFactory.create(contactInfoPresenterModule);
        }

        @Override
        public void inject(ContactInfoActivity injectActivity) {
            injectActivity(injectActivity);
        }

        /**
         * Builds a new map on each call from three screen classes to their providers: list to
         * presenterProvider, detail to viewModelProvider, prefix dialog to moduleProvider. The map
         * holds providers rather than presenters, so a presenter is made only when a screen's
         * entry is looked up and get() is called. ImmutableMap.of throws IllegalArgumentException
         * if two keys are equal, so any added screen class must be new.
         */
        public Map<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>> presenterProviders() {
            return ImmutableMap.of(ContactInfoListFragment.class, this.presenterProvider, ContactInfoDetailFragment.class, this.viewModelProvider, PhonePrefixSelectorDialog.class, this.moduleProvider);
        }

        public ContactInfoNavigator interactor() {
            // Calls the static provideInstance() rather than interactorProvider.get(), reading
            // both writers straight from the parent. A null from either getter throws a
            // NullPointerException before provideNavigator runs.
            return ContactInfoInteractorFactory.provideInstance(this.module, this.activity, dagger.internal.Preconditions.checkNotNullFromComponent(this.parentComponent.viewStateWriter()), dagger.internal.Preconditions.checkNotNullFromComponent(this.parentComponent.resultStateWriter()));
        }

        public BackPressHandler provideUseCase() {
            // Builds a fresh navigator through interactor() and pairs it with the parent's
            // GetNordaVanUI. This handler's navigator is therefore a separate provideNavigator
            // result from those the presenter providers create.
            return ContactInfoRouterFactory.provideInstance(this.module, interactor(), dagger.internal.Preconditions.checkNotNullFromComponent(this.parentComponent.getNordaVanUI()));
        }

        @CanIgnoreReturnValue
        public final ContactInfoActivity injectActivity(ContactInfoActivity contactInfoActivity) {
            // setPresenter runs first, so the BackPressHandler and its navigator are built before
            // the presenter map is handed over. The map itself creates no presenters.
            contactInfoActivity.setPresenter(provideUseCase());
            contactInfoActivity.setPresenters(presenterProviders());
            return contactInfoActivity;
        }

        /**
         * Each wrapper class below keeps the UserComponent and, on every get(), calls one of its
         * getters, throwing a NullPointerException if that getter returns null. Nothing is cached,
         * so the value follows whatever the parent currently returns. This one yields
         * getSchedulersProvider() and feeds both repositoryProvider and couponUseCaseProvider.
         */
        public static final class AddressProvider implements dagger.internal.Provider<SchedulersProvider> {
            public final UserComponent parentComponent;

            public AddressProvider(UserComponent userComponent) {
                this.parentComponent = userComponent;
            }

            @Override
            public SchedulersProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.parentComponent.getSchedulersProvider());
            }
        }

        /**
         * Yields getAnalyticsTracker() and feeds both the list and the detail presenter factories
         * through addressUseCaseProvider.
         */
        public static final class AddressUseCaseProvider implements dagger.internal.Provider<AnalyticsTrackerBase> {
            public final UserComponent parentComponent;

            public AddressUseCaseProvider(UserComponent userComponent) {
                this.parentComponent = userComponent;
            }

            @Override
            public AnalyticsTrackerBase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.parentComponent.getAnalyticsTracker());
            }
        }

        /**
         * Yields getResourceProvider(). Only ContactInfoMainPresenterFactory takes it, as
         * cacheProvider.
         */
        public static final class CacheProvider implements dagger.internal.Provider<ResourceProvider> {
            public final UserComponent parentComponent;

            public CacheProvider(UserComponent userComponent) {
                this.parentComponent = userComponent;
            }

            @Override
            public ResourceProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.parentComponent.getResourceProvider());
            }
        }

        /**
         * Yields getAppBuildResource() for ContactInfoVehicleUseCaseFactory, where the field is
         * called couponProvider.
         */
        public static final class CouponProvider implements dagger.internal.Provider<AppBuildResource> {
            public final UserComponent parentComponent;

            public CouponProvider(UserComponent userComponent) {
                this.parentComponent = userComponent;
            }

            @Override
            public AppBuildResource get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.parentComponent.getAppBuildResource());
            }
        }

        /**
         * Yields nordaVanActions(). Only the list presenter factory receives it, as
         * driverProvider.
         */
        public static final class DriverProvider implements dagger.internal.Provider<NordaVanActions> {
            public final UserComponent parentComponent;

            public DriverProvider(UserComponent userComponent) {
                this.parentComponent = userComponent;
            }

            @Override
            public NordaVanActions get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.parentComponent.nordaVanActions());
            }
        }

        /**
         * Yields resultStateWriter(), the same getter interactor() reads directly, and becomes the
         * StateWriter input of ContactInfoInteractorFactory.
         */
        public static final class InvoiceProvider implements dagger.internal.Provider<StateWriter> {
            public final UserComponent parentComponent;

            public InvoiceProvider(UserComponent userComponent) {
                this.parentComponent = userComponent;
            }

            @Override
            public StateWriter get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.parentComponent.resultStateWriter());
            }
        }

        /**
         * Yields getAppUserResource(), used only as an input to IoGatewayProvider.create.
         */
        public static final class PaymentProvider implements dagger.internal.Provider<AppUserResource> {
            public final UserComponent parentComponent;

            public PaymentProvider(UserComponent userComponent) {
                this.parentComponent = userComponent;
            }

            @Override
            public AppUserResource get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.parentComponent.getAppUserResource());
            }
        }

        /**
         * Yields viewStateWriter() as the ViewStateWriter input of ContactInfoInteractorFactory.
         * interactor() reads the same getter without this wrapper.
         */
        public static final class PriceProvider implements dagger.internal.Provider<ViewStateWriter> {
            public final UserComponent parentComponent;

            public PriceProvider(UserComponent userComponent) {
                this.parentComponent = userComponent;
            }

            @Override
            public ViewStateWriter get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.parentComponent.viewStateWriter());
            }
        }

        /**
         * Yields viewStateReader() for the list and detail presenter factories.
         */
        public static final class SessionProvider implements dagger.internal.Provider<ViewStateReader> {
            public final UserComponent parentComponent;

            public SessionProvider(UserComponent userComponent) {
                this.parentComponent = userComponent;
            }

            @Override
            public ViewStateReader get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.parentComponent.viewStateReader());
            }
        }

        /**
         * Yields userRepository(), used only as an input to IoGatewayProvider.create.
         */
        public static final class TripProvider implements dagger.internal.Provider<UserRepository> {
            public final UserComponent parentComponent;

            public TripProvider(UserComponent userComponent) {
                this.parentComponent = userComponent;
            }

            @Override
            public UserRepository get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.parentComponent.userRepository());
            }
        }

        /**
         * Yields GetNordaVanUI. provideUseCase() reads the same parent getter directly
         * instead of using this provider.
         */
        public static final class UserProvider implements dagger.internal.Provider<GetNordaVanUI> {
            /**
             * Passed to the list presenter factory and to ContactInfoMainPresenterFactory as
             * userProvider.
             */
            public final UserComponent parentComponent;

            public UserProvider(UserComponent userComponent) {
                this.parentComponent = userComponent;
            }

            @Override
            public GetNordaVanUI get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.parentComponent.getNordaVanUI());
            }
        }

        /**
         * Yields getConfiguration() for ContactInfoVehicleUseCaseFactory, where the field is
         * called vehicleProvider.
         */
        public static final class VehicleProvider implements dagger.internal.Provider<GetConfiguration> {
            public final UserComponent parentComponent;

            public VehicleProvider(UserComponent userComponent) {
                this.parentComponent = userComponent;
            }

            @Override
            public GetConfiguration get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.parentComponent.getConfiguration());
            }
        }
    }

    /**
     * Collects the two required inputs. Each setter rejects null at once with a
     * NullPointerException and returns the builder for chaining.
     */
    public static final class ContactInfoActivityBuilder implements ContactInfoActivityComponent.Builder {
        public UserComponent parentComponent;
        public ContactInfoActivity activity;

        private ContactInfoActivityBuilder() {
        }

        @Override
        public ContactInfoActivityBuilder parentComponent(UserComponent userComponent) {
            this.parentComponent = dagger.internal.Preconditions.checkNotNull(userComponent);
            return this;
        }

        @Override
        public ContactInfoActivityBuilder activity(ContactInfoActivity contactInfoActivity) {
            this.activity = dagger.internal.Preconditions.checkNotNull(contactInfoActivity);
            return this;
        }

        @Override
        public ContactInfoActivityComponent build() {
            // Throws an IllegalStateException naming the type if parentComponent() or activity()
            // was skipped, so the impl never receives a null parent or activity.
            dagger.internal.Preconditions.checkBuilderRequirement(this.parentComponent, UserComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.activity, ContactInfoActivity.class);
            // Creates all four modules with no-argument constructors on each build, so no module
            // state carries over between components.
            return new ContactInfoActivityComponentImpl(new ContactInfoModule(), new ContactInfoJourneyModule(), new ContactInfoPresenterModule(), new UserResourceModule(), this.parentComponent, this.activity);
        }
    }
}
