/*
 * Dagger module that binds the ad interfaces to their implementations. AdsInitializer is a
 * singleton backed by AdmobInitializer, while the other two bindings are unscoped and built anew
 * on each injection. The banner information source is assembled from the ad unit provider this
 * module also supplies, together with remote settings, the current user and journey states.
 */
package app.di2

import adlabel.AdScreenLabels
import ads.admob.AdBannerInformationSource
import ads.admob.AdBannerInformationSourceImpl
import ads.admob.AdUnitDataProvider
import android.app.Application
import app.ads.AdmobInitializer
import app.ads.AdsInitializer
import app.user.CurrentUserUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import journey3.JourneyStatesSource
import settings.GetRemoteSettingsUseCase

@Module
class AdsModule2 {

    /**
     * Scoped so every consumer shares one initializer instance.
     */
    @Singleton
    @Provides
    fun provideAdsRepository(): AdsInitializer = AdmobInitializer()

    @Provides
    fun provideAdsSettings(
        adUnitDataProvider: AdUnitDataProvider,
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
        getCurrentUserUseCase: CurrentUserUseCase,
        getRHJourneysInProgressUseCase: JourneyStatesSource,
    ): AdBannerInformationSource =
        AdBannerInformationSourceImpl(
            adUnitDataProvider,
            getRemoteSettingsUseCase,
            getCurrentUserUseCase,
            getRHJourneysInProgressUseCase,
        )

    /**
     * AdScreenLabels takes the Application, so it is bound to the app context rather than an
     * activity.
     */
    @Provides
    fun provideAdUnitDataProvider(
        application: Application
    ): AdUnitDataProvider = AdScreenLabels(application)
}
