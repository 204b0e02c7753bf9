/*
 * Builds a BasePresenter by calling the module's provideNordaVanPresenter with six dependencies,
 * each read from its own provider only when get runs. Go by the types, not the names:
 * clientProvider gives the ViewStateReader, journeyProvider the GetNordaVanUI, sessionProvider the
 * NordaVanActions, navigatorProvider the CurrentUserUseCase, contextProvider the
 * AnalyticsTrackerBase and analyticsProvider the ContactInfoNavigator. The constructor and create
 * only store the module and the providers, so nothing is built until get is called.
 */
package com.cydaza.rider.presentation.states.contactinfo.injector;

import analytics3.AnalyticsTrackerBase;
import app.contactinfo.ContactInfoNavigator;
import app.user.CurrentUserUseCase;
import app.journey5.GetNordaVanUI;
import app.journey5.NordaVanActions;
import presentation.base2.BasePresenter;
import app.viewstate.ViewStateReader;

public final class ContactInfoStateFactory implements dagger.internal.Factory<BasePresenter<?>> {

    public final ContactInfoJourneyModule module;
    public final dagger.internal.Provider<ViewStateReader> clientProvider;
    public final dagger.internal.Provider<GetNordaVanUI> journeyProvider;
    public final dagger.internal.Provider<NordaVanActions> sessionProvider;
    public final dagger.internal.Provider<CurrentUserUseCase> navigatorProvider;
    public final dagger.internal.Provider<AnalyticsTrackerBase> contextProvider;
    public final dagger.internal.Provider<ContactInfoNavigator> analyticsProvider;

    public ContactInfoStateFactory(ContactInfoJourneyModule module,
            dagger.internal.Provider<ViewStateReader> clientProvider,
            dagger.internal.Provider<GetNordaVanUI> journeyProvider,
            dagger.internal.Provider<NordaVanActions> sessionProvider,
            dagger.internal.Provider<CurrentUserUseCase> navigatorProvider,
            dagger.internal.Provider<AnalyticsTrackerBase> contextProvider,
            dagger.internal.Provider<ContactInfoNavigator> analyticsProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.journeyProvider = journeyProvider;
        this.sessionProvider = sessionProvider;
        this.navigatorProvider = navigatorProvider;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ContactInfoStateFactory create(ContactInfoJourneyModule module,
            dagger.internal.Provider<ViewStateReader> clientProvider,
            dagger.internal.Provider<GetNordaVanUI> journeyProvider,
            dagger.internal.Provider<NordaVanActions> sessionProvider,
            dagger.internal.Provider<CurrentUserUseCase> navigatorProvider,
            dagger.internal.Provider<AnalyticsTrackerBase> contextProvider,
            dagger.internal.Provider<ContactInfoNavigator> analyticsProvider) {
        // Static counterpart of the constructor, taking the seven values in the same order and
        // building nothing yet.
        return new ContactInfoStateFactory(module, clientProvider, journeyProvider, sessionProvider, navigatorProvider, contextProvider, analyticsProvider);
    }

    public static BasePresenter<?> provide(ContactInfoJourneyModule module,
            ViewStateReader clientProvider,
            GetNordaVanUI journeyProvider,
            NordaVanActions sessionProvider,
            CurrentUserUseCase navigatorProvider,
            AnalyticsTrackerBase contextProvider,
            ContactInfoNavigator analyticsProvider) {
        // The six values reach provideNordaVanPresenter in parameter order, and
        // checkNotNullFromProvides throws a NullPointerException if it returns null, so a caller
        // never receives a null presenter.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNordaVanPresenter(clientProvider, journeyProvider, sessionProvider, navigatorProvider, contextProvider, analyticsProvider));
    }

    @Override
    public BasePresenter<?> get() {
        // Each provider's get runs in parameter order on every call, and provideNordaVanPresenter
        // runs each time, so any sharing of inputs or presenters is up to the providers and the
        // module.
        return provide(module, clientProvider.get(), journeyProvider.get(), sessionProvider.get(), navigatorProvider.get(), contextProvider.get(), analyticsProvider.get());
    }
}
