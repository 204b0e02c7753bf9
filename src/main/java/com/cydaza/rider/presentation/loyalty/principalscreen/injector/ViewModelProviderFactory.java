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

/**
 * Creates the principal screen view model from ten dependencies. The providers are only stored at
 * construction, and nothing is resolved until get().
 */
public final class ViewModelProviderFactory implements nd0.c_2<ViewModel> {
    public final nd0.f<LoyaltyDetailsUseCase> interactorProvider;

    public final LoyaltyActivityModule module;

    public final nd0.f<WebNavigator> eventsProvider;

    public final nd0.f<LoyaltyNavigator> loyaltyPresenterProvider;

    public final nd0.f<GetDevFeatureUseCase> navigatorProvider;

    public final nd0.f<CreditOnboardingUseCase> progressStoreProvider;

    public final nd0.f<LoyaltyProgressUseCase> detailsStoreProvider;

    public final nd0.f<ProgressRecording> tickerProvider;

    public final nd0.f<SchedulersProvider> partnerCodeCacheProvider;

    public final nd0.f<talmelix.TalmeLixSource> modelProvider;

    public final nd0.f<AnalyticsTrackerBase> trackerProvider;

    /**
     * Parameter order matches both create and the call in initialize2. Keep the three in step when
     * adding a dependency.
     */
    public ViewModelProviderFactory(LoyaltyActivityModule module,
                                    nd0.f<LoyaltyDetailsUseCase> interactorProvider,
                                    nd0.f<LoyaltyNavigator> loyaltyPresenterProvider,
                                    nd0.f<WebNavigator> eventsProvider,
                                    nd0.f<AnalyticsTrackerBase> trackerProvider,
                                    nd0.f<talmelix.TalmeLixSource> modelProvider,
                                    nd0.f<CreditOnboardingUseCase> progressStoreProvider,
                                    nd0.f<LoyaltyProgressUseCase> detailsStoreProvider,
                                    nd0.f<ProgressRecording> tickerProvider,
                                    nd0.f<SchedulersProvider> partnerCodeCacheProvider,
                                    nd0.f<GetDevFeatureUseCase> navigatorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.loyaltyPresenterProvider = loyaltyPresenterProvider;
        this.eventsProvider = eventsProvider;
        this.trackerProvider = trackerProvider;
        this.modelProvider = modelProvider;
        this.progressStoreProvider = progressStoreProvider;
        this.detailsStoreProvider = detailsStoreProvider;
        this.tickerProvider = tickerProvider;
        this.partnerCodeCacheProvider = partnerCodeCacheProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public ViewModel get() {
        return provideViewModel(module, interactorProvider.get(), loyaltyPresenterProvider.get(), eventsProvider.get(), trackerProvider.get(), modelProvider.get(), progressStoreProvider.get(), detailsStoreProvider.get(), tickerProvider.get(), partnerCodeCacheProvider.get(), navigatorProvider.get());
    }

    public static ViewModelProviderFactory create(LoyaltyActivityModule module,
                                                  nd0.f<LoyaltyDetailsUseCase> interactorProvider,
                                                  nd0.f<LoyaltyNavigator> loyaltyPresenterProvider,
                                                  nd0.f<WebNavigator> eventsProvider,
                                                  nd0.f<AnalyticsTrackerBase> trackerProvider,
                                                  nd0.f<talmelix.TalmeLixSource> modelProvider,
                                                  nd0.f<CreditOnboardingUseCase> progressStoreProvider,
                                                  nd0.f<LoyaltyProgressUseCase> detailsStoreProvider,
                                                  nd0.f<ProgressRecording> tickerProvider,
                                                  nd0.f<SchedulersProvider> partnerCodeCacheProvider,
                                                  nd0.f<GetDevFeatureUseCase> navigatorProvider) {
        return new ViewModelProviderFactory(module, interactorProvider, loyaltyPresenterProvider, eventsProvider, trackerProvider, modelProvider, progressStoreProvider, detailsStoreProvider, tickerProvider, partnerCodeCacheProvider, navigatorProvider);
    }

    /**
     * Argument order mirrors the provideLoyaltyViewModel call below. This is the single place the
     * module method is invoked.
     */
    public static ViewModel provideViewModel(LoyaltyActivityModule instance, LoyaltyDetailsUseCase interactor, LoyaltyNavigator loyaltyPresenter, WebNavigator events, AnalyticsTrackerBase tracker, talmelix.TalmeLixSource model, CreditOnboardingUseCase progressStore, LoyaltyProgressUseCase detailsStore, ProgressRecording ticker, SchedulersProvider partnerCodeCache, GetDevFeatureUseCase navigator) {
        return nd0.e_2.e(instance.provideLoyaltyViewModel(interactor, loyaltyPresenter, events, tracker, model, progressStore, detailsStore, ticker, partnerCodeCache, navigator));
    }
}
