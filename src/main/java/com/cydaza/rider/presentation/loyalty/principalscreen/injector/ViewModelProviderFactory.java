/*
 * Builds the loyalty screen's ViewModel from ten providers through the activity module's
 * provideLoyaltyViewModel. It stores providers and resolves them only inside get(), so each
 * ViewModel gets whatever each provider yields at that moment. Cached providers hand over shared
 * instances, while unscoped ones, such as the loyalty navigator in the component, build new
 * objects every time. The component binds this factory as the only entry in its ViewModel map.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;
import app.credit2.CreditOnboardingUseCase;
import devpreview.GetDevFeatureUseCase;
import app.loyalty2.LoyaltyDetailsUseCase;
import app.loyalty2.LoyaltyProgressUseCase;
import app.loyalty2.ProgressRecording;
import app.loyalty.analytics.LoyaltyNavigator;
import app.navigation2.WebNavigator;
import app.threading.SchedulersProvider;

public final class ViewModelProviderFactory implements dagger.internal.Factory<ViewModel> {
    /**
     * Yields the LoyaltyDetailsUseCase, the first dependency passed to the module.
     */
    public final dagger.internal.Provider<LoyaltyDetailsUseCase> interactorProvider;

    public final LoyaltyActivityModule module;

    public final dagger.internal.Provider<WebNavigator> eventsProvider;

    public final dagger.internal.Provider<LoyaltyNavigator> loyaltyPresenterProvider;

    public final dagger.internal.Provider<GetDevFeatureUseCase> navigatorProvider;

    public final dagger.internal.Provider<CreditOnboardingUseCase> progressStoreProvider;

    public final dagger.internal.Provider<LoyaltyProgressUseCase> detailsStoreProvider;

    public final dagger.internal.Provider<ProgressRecording> tickerProvider;

    /**
     * In the component this is the same SchedulersProvider adapter that DomainUseCaseFactory
     * receives.
     */
    public final dagger.internal.Provider<SchedulersProvider> schedulersProvider;

    /**
     * This is talmelix.TalmeLixSource, not app.loyalty2.TalmeLixSource; the component passes its
     * cached instance.
     */
    public final dagger.internal.Provider<talmelix.TalmeLixSource> modelProvider;

    public final dagger.internal.Provider<AnalyticsTrackerBase> trackerProvider;

    /**
     * The parameter order is module, interactor, navigator, web navigator, tracker, model, credit,
     * progress, recording, schedulers and dev feature. It differs from the field order, and create
     * and provideViewModel keep this same order.
     */
    public ViewModelProviderFactory(LoyaltyActivityModule module,
                                    dagger.internal.Provider<LoyaltyDetailsUseCase> interactorProvider,
                                    dagger.internal.Provider<LoyaltyNavigator> loyaltyPresenterProvider,
                                    dagger.internal.Provider<WebNavigator> eventsProvider,
                                    dagger.internal.Provider<AnalyticsTrackerBase> trackerProvider,
                                    dagger.internal.Provider<talmelix.TalmeLixSource> modelProvider,
                                    dagger.internal.Provider<CreditOnboardingUseCase> progressStoreProvider,
                                    dagger.internal.Provider<LoyaltyProgressUseCase> detailsStoreProvider,
                                    dagger.internal.Provider<ProgressRecording> tickerProvider,
                                    dagger.internal.Provider<SchedulersProvider> schedulersProvider,
                                    dagger.internal.Provider<GetDevFeatureUseCase> navigatorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.loyaltyPresenterProvider = loyaltyPresenterProvider;
        this.eventsProvider = eventsProvider;
        this.trackerProvider = trackerProvider;
        this.modelProvider = modelProvider;
        this.progressStoreProvider = progressStoreProvider;
        this.detailsStoreProvider = detailsStoreProvider;
        this.tickerProvider = tickerProvider;
        this.schedulersProvider = schedulersProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public ViewModel get() {
        return provideViewModel(module, interactorProvider.get(), loyaltyPresenterProvider.get(), eventsProvider.get(), trackerProvider.get(), modelProvider.get(), progressStoreProvider.get(), detailsStoreProvider.get(), tickerProvider.get(), schedulersProvider.get(), navigatorProvider.get());
    }

    /**
     * Same parameters in the same order as the constructor; this is the form the component calls.
     */
    public static ViewModelProviderFactory create(LoyaltyActivityModule module,
                                                  dagger.internal.Provider<LoyaltyDetailsUseCase> interactorProvider,
                                                  dagger.internal.Provider<LoyaltyNavigator> loyaltyPresenterProvider,
                                                  dagger.internal.Provider<WebNavigator> eventsProvider,
                                                  dagger.internal.Provider<AnalyticsTrackerBase> trackerProvider,
                                                  dagger.internal.Provider<talmelix.TalmeLixSource> modelProvider,
                                                  dagger.internal.Provider<CreditOnboardingUseCase> progressStoreProvider,
                                                  dagger.internal.Provider<LoyaltyProgressUseCase> detailsStoreProvider,
                                                  dagger.internal.Provider<ProgressRecording> tickerProvider,
                                                  dagger.internal.Provider<SchedulersProvider> schedulersProvider,
                                                  dagger.internal.Provider<GetDevFeatureUseCase> navigatorProvider) {
        return new ViewModelProviderFactory(module, interactorProvider, loyaltyPresenterProvider, eventsProvider, trackerProvider, modelProvider, progressStoreProvider, detailsStoreProvider, tickerProvider, schedulersProvider, navigatorProvider);
    }

    /**
     * Takes values that are already resolved, so it can build a ViewModel without a factory
     * instance; a null from the module throws NullPointerException.
     */
    public static ViewModel provideViewModel(LoyaltyActivityModule instance, LoyaltyDetailsUseCase interactor, LoyaltyNavigator loyaltyPresenter, WebNavigator events, AnalyticsTrackerBase tracker, talmelix.TalmeLixSource model, CreditOnboardingUseCase progressStore, LoyaltyProgressUseCase detailsStore, ProgressRecording ticker, SchedulersProvider schedulersProvider, GetDevFeatureUseCase navigator) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLoyaltyViewModel(interactor, loyaltyPresenter, events, tracker, model, progressStore, detailsStore, ticker, schedulersProvider, navigator));
    }
}
