/*
 * Works out which banner to show for a screen and publishes the outcome as BannerState values. A
 * request first asks the ads repository for cached banner wrappers. A wrapper with a banner yields
 * UpdateAdvertisement plus an impression post. Otherwise an AdMob lookup yields AdmobBannerView or
 * NoAdAvailable. The Rx subscriptions share one disposable container and emission runs in a
 * coroutine scope, and clear tears down both.
 */
package ads.banner

import ads.admob.AdBannerInformationSource
import ads.admob.AdmobBannerInformation
import ads.banner.BannerState.AdmobBannerView
import ads.banner.BannerState.NoAdAvailable
import ads.banner.BannerState.UpdateAdvertisement
import advertising.Advertisement
import app.ads2.AdTriggerEvent
import app.ads2.AdsRepository
import app.advertisement.mapping.toBannerAd
import app.advertisement.mapping.toBannerAdDto
import app.analytics5.CydazaAnalyticsEvent
import app.analytics5.CydazaAnalyticsSender
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applyObservableScheduler
import io.reactivex.rxkotlin.subscribeBy
import com.cydaza.rider.domain.ads.BannerAdWrapper
import disposal.CompositeDisposable
import disposal.addTo
import app.reactive.track
import advertisement.PostAdvertisementImpressionUseCase as PostAdvertisementImpression
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import scheduling.allNotNull
import scheduling.isTrue

class AdBannerStoreImpl(
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val getCachedAdvertisements: AdsRepository,
    private val postAdvertisementImpression: PostAdvertisementImpression,
    private val threadScheduler: SchedulersProvider,
    private val navigator: BannerNavigator,
    private val sendCydazaEventUseCase: CydazaAnalyticsSender,
    private val getAdmobBannerInformation: AdBannerInformationSource
) : AdBannerStore {

    /**
     * With no replay or buffer, a state emitted while nothing collects observeState is dropped,
     * and emit suspends until the current collectors take it.
     */
    private val stateFlow = MutableSharedFlow<BannerState>()
    /**
     * SupervisorJob keeps one failed emission from cancelling the others; once clear cancels this
     * scope, later emitState calls launch nothing that runs, so the instance is not reused after
     * clear.
     */
    private val scope = CoroutineScope(coroutineDispatcher + SupervisorJob())
    /**
     * Holds the repository and AdMob subscriptions so clear can dispose them together.
     */
    private val disposables = CompositeDisposable()

    override fun showBannerAdForScreen(adScreen: AdTriggerEvent, journeyId: String?) {
        // ofType drops any repository result that is not a BannerAdWrapper; each wrapper that
        // passes goes to onCachedAdResult, and an error in the stream becomes NoAdAvailable.
        getCachedAdvertisements.getAdForEvent(adScreen).ofType(BannerAdWrapper::class.java)
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(onError = ::onAdvertisementError) { onCachedAdResult(adScreen, journeyId, it) }
            .addTo(disposables)
    }

    override fun openAdBanner(adBanner: Advertisement, journeyId: String?) {
        navigator.navigateToInteractiveAction(adBanner.toBannerAd(), journeyId, adBanner.screen)
    }

    override fun observeState(): Flow<BannerState> = stateFlow

    override fun clear() {
        disposables.clear()
        scope.cancel()
    }

    override fun trackImpression(adBanner: Advertisement, journeyId: String?) {
        // Sends the event directly, with missing strings replaced by empty strings and interactive
        // reduced to a Boolean through isTrue; onErrorComplete swallows any send error.
        sendCydazaEventUseCase.sendEventDirect(
            CydazaAnalyticsEvent.MediaAdTapEvent(
                journeyId.orEmpty(),
                adBanner.screen,
                adBanner.segmentName.orEmpty(),
                adBanner.placement.orEmpty(),
                adBanner.campaign.orEmpty(),
                adBanner.interactive.isTrue()
            )
        ).onErrorComplete().applyCompletableScheduler(threadScheduler).subscribe().track()
    }

    private fun onAdvertisementError(error: Throwable) {
        emitState(NoAdAvailable)
    }

    private fun onCachedAdResult(adScreen: AdTriggerEvent, journeyId: String?, result: BannerAdWrapper) {
        // A wrapper with no banner, or one whose banner maps to null, takes the AdMob fallback
        // branch.
        val adBanner = result.bannerAd?.toBannerAdDto()
        if (adBanner != null) {
            emitState(UpdateAdvertisement(adBanner))
            postImpressionForBanner(adBanner, journeyId)
        } else {
            // This lookup is the fallback, and its failure also ends in NoAdAvailable.
            getAdmobBannerInformation.loadAdBannerInformation(adScreen, journeyId)
                .subscribeBy(::onAdmobLookupError, ::onAdmobBannerInfo)
                .addTo(disposables)
        }
    }

    private fun onAdmobLookupError(error: Throwable) {
        emitState(NoAdAvailable)
    }

    private fun onAdmobBannerInfo(admobBannerInfo: AdmobBannerInformation) {
        val adUnitId = admobBannerInfo.adUnitId
        // Info without an ad unit ID cannot build an AdMob view, so it counts as no ad.
        if (adUnitId != null) {
            emitState(AdmobBannerView(adUnitId, admobBannerInfo.segmentationValues))
        } else {
            emitState(NoAdAvailable)
        }
    }

    fun emitState(state: BannerState) {
        // Each call launches its own coroutine in scope, so callers on Rx threads never wait on a
        // slow collector.
        scope.launch {
            stateFlow.emit(state)
        }
    }

    fun postImpressionForBanner(
        adBanner: Advertisement,
        journeyId: String?
    ) {
        // The impression is only posted when all three values are present
        val (segmentName, impressionToken, placement) = allNotNull(
            adBanner.segmentName,
            adBanner.screen,
            adBanner.placement
        ) ?: return

        // The screen value is passed as the second argument; onErrorComplete drops a failed post,
        // so the banner state already emitted is unaffected.
        postAdvertisementImpression.post(
            segmentName,
            impressionToken,
            placement,
            journeyId
        ).onErrorComplete().applyCompletableScheduler(threadScheduler).subscribe().track()
    }
}
