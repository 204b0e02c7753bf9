/*
 * Dagger bindings for the ad banner feature: provideAdsNavigator builds the navigator from the
 * current activity and a view-state writer. Dagger then passes that navigator into the banner
 * store, together with the ads repository, the impression use case, the schedulers, the analytics
 * sender and the banner information source.
 */
package app.advertising

import ads.admob.AdBannerInformationSource
import ads.banner.AdBannerStore
import ads.banner.AdBannerStoreImpl
import ads.banner.BannerNavigator
import ads.banner.BannerNavigatorImpl
import androidx.appcompat.app.AppCompatActivity
import app.ads2.AdsRepository
import adsdependencies.AdsDependenciesModule
import app.analytics5.CydazaAnalyticsSender
import app.threading.SchedulersProvider
import app.viewstate.ViewStateWriter
import dagger.Module
import dagger.Provides
import advertisement.PostAdvertisementImpressionUseCase as PostAdvertisementImpression

/**
 * Including AdsDependenciesModule adds its bindings to the same graph whenever this module is
 * installed.
 */
@Module(includes = [AdsDependenciesModule::class])
class AdvertisingModule {

    /**
     * Each parameter goes by name to the matching AdBannerStoreImpl argument, and with no scope
     * annotation a new store is built on every injection.
     */
    @Provides
    fun provideAdsInteractor(
        getCachedAdvertisementsUseCase: AdsRepository,
        postAdvertisementImpression: PostAdvertisementImpression,
        threadScheduler: SchedulersProvider,
        navigator: BannerNavigator,
        sendCydazaEventUseCase: CydazaAnalyticsSender,
        getAdmobBannerInformationUseCase: AdBannerInformationSource
    ): AdBannerStore = AdBannerStoreImpl(
        getCachedAdvertisements = getCachedAdvertisementsUseCase,
        postAdvertisementImpression = postAdvertisementImpression,
        threadScheduler = threadScheduler,
        navigator = navigator,
        sendCydazaEventUseCase = sendCydazaEventUseCase,
        getAdmobBannerInformation = getAdmobBannerInformationUseCase
    )

    @Provides
    fun provideAdsNavigator(activity: AppCompatActivity, viewStateSaver: ViewStateWriter): BannerNavigator {
        return BannerNavigatorImpl(activity, viewStateSaver)
    }
}
