/*
 * Builds an AdBannerStore for Dagger from AdvertisingModule and six providers. The constructor and
 * create only store the providers. Each get asks every provider for its value and passes those
 * values, in order, to the static provideAdsInteractor. That static method calls the module and
 * null-checks the result. Because it needs no factory instance, the module call can also be made
 * directly.
 */
package app.advertising;

import ads.admob.AdBannerInformationSource;
import ads.banner.AdBannerStore;
import ads.banner.BannerNavigator;
import advertisement.PostAdvertisementImpressionUseCase;
import app.ads2.AdsRepository;
import app.analytics5.CydazaAnalyticsSender;
import app.threading.SchedulersProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces AdBannerStore from AdvertisingModule.provideAdsInteractor.
 */
public final class AdvertisingModule_ProvideAdsInteractorFactory implements Factory<AdBannerStore> {
  /**
   * The module instance whose provideAdsInteractor builds the store. Every get reuses this same
   * instance.
   */
  private final AdvertisingModule module;

  private final Provider<AdsRepository> getCachedAdvertisementsUseCaseProvider;

  private final Provider<PostAdvertisementImpressionUseCase> postAdvertisementImpressionProvider;

  private final Provider<SchedulersProvider> threadSchedulerProvider;

  private final Provider<BannerNavigator> navigatorProvider;

  private final Provider<CydazaAnalyticsSender> sendCydazaEventUseCaseProvider;

  private final Provider<AdBannerInformationSource> getAdmobBannerInformationUseCaseProvider;

  /**
   * Stores the module and the providers only, and resolves none of them. No dependency is created
   * until get is called.
   */
  public AdvertisingModule_ProvideAdsInteractorFactory(AdvertisingModule module, Provider<AdsRepository> getCachedAdvertisementsUseCaseProvider, Provider<PostAdvertisementImpressionUseCase> postAdvertisementImpressionProvider, Provider<SchedulersProvider> threadSchedulerProvider, Provider<BannerNavigator> navigatorProvider, Provider<CydazaAnalyticsSender> sendCydazaEventUseCaseProvider, Provider<AdBannerInformationSource> getAdmobBannerInformationUseCaseProvider) {
    this.module = module;
    this.getCachedAdvertisementsUseCaseProvider = getCachedAdvertisementsUseCaseProvider;
    this.postAdvertisementImpressionProvider = postAdvertisementImpressionProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.navigatorProvider = navigatorProvider;
    this.sendCydazaEventUseCaseProvider = sendCydazaEventUseCaseProvider;
    this.getAdmobBannerInformationUseCaseProvider = getAdmobBannerInformationUseCaseProvider;
  }

  /**
   * Each call asks every provider anew. Whether two stores share their parts depends on how those
   * providers are scoped, not on this factory.
   */
  @Override
  public AdBannerStore get() {
    // The arguments follow the parameter order of provideAdsInteractor. Each argument has a
    // distinct type, so a mismatch fails to compile.
    return provideAdsInteractor(module, getCachedAdvertisementsUseCaseProvider.get(), postAdvertisementImpressionProvider.get(), threadSchedulerProvider.get(), navigatorProvider.get(), sendCydazaEventUseCaseProvider.get(), getAdmobBannerInformationUseCaseProvider.get());
  }

  /**
   * Does the same as the constructor, in static form, so a component can build the factory without
   * new.
   */
  public static AdvertisingModule_ProvideAdsInteractorFactory create(AdvertisingModule module, Provider<AdsRepository> getCachedAdvertisementsUseCaseProvider, Provider<PostAdvertisementImpressionUseCase> postAdvertisementImpressionProvider, Provider<SchedulersProvider> threadSchedulerProvider, Provider<BannerNavigator> navigatorProvider, Provider<CydazaAnalyticsSender> sendCydazaEventUseCaseProvider, Provider<AdBannerInformationSource> getAdmobBannerInformationUseCaseProvider) {
    return new AdvertisingModule_ProvideAdsInteractorFactory(module, getCachedAdvertisementsUseCaseProvider, postAdvertisementImpressionProvider, threadSchedulerProvider, navigatorProvider, sendCydazaEventUseCaseProvider, getAdmobBannerInformationUseCaseProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so a null store never reaches the
   * code that injects it.
   */
  public static AdBannerStore provideAdsInteractor(AdvertisingModule instance, AdsRepository getCachedAdvertisementsUseCase, PostAdvertisementImpressionUseCase postAdvertisementImpression, SchedulersProvider threadScheduler, BannerNavigator navigator, CydazaAnalyticsSender sendCydazaEventUseCase, AdBannerInformationSource getAdmobBannerInformationUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdsInteractor(getCachedAdvertisementsUseCase, postAdvertisementImpression, threadScheduler, navigator, sendCydazaEventUseCase, getAdmobBannerInformationUseCase));
  }
}
