package app.searching

import ads.banner.BannerState
import advertising.Advertisement
import lorbeTra.LorbeTraState
import carousel.AirlineLoyaltyCarouselItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import logging.Logger
import loyalty.WelvoLorViewModel
import util.ImmutableListFactory

class SubmitRequestLambda(
    private val presenter: HirePresenter,
) {
    /**
     * The caller gets the item the factory returns after the put, not the created view model
     * itself.
     */
    suspend operator fun invoke(): AirlineLoyaltyCarouselItem {
        presenter.viewStateFactory.putItem(
            WelvoLorViewModel.create(
                resourcesProvider = presenter.resourcesProvider,
            ),
        )
        return presenter.viewStateFactory.getItem()
    }
}

class SubmitListLambda(private val presenter: HirePresenter) {

    class CountLambda(private val presenter: HirePresenter) {
        suspend operator fun invoke(): Int = presenter.viewStateFactory.countItems()
    }

    class FetchLambda(private val presenter: HirePresenter) {
        suspend operator fun invoke(): AirlineLoyaltyCarouselItem = presenter.viewStateFactory.getItem()
    }

    suspend operator fun invoke(data: List<AirlineLoyaltyCarouselItem>) {
        presenter.viewStateFactory.putItems(data)
    }
}

class LoadDataLambda(private val presenter: HirePresenter) {
    suspend operator fun invoke() {
        // The item is read on the default dispatcher and then handed to the presenter
        val carouselItem = withContext(Dispatchers.Default) {
            presenter.viewStateFactory.getItem()
        }
        // This push runs back on the caller's context once withContext returns.
        presenter.pushCarouselItem(carouselItem = carouselItem)
    }
}

class ContactEventCollector(
    private val presenter: HirePresenter,
    private val scope: CoroutineScope,
) : FlowCollector<LorbeTraState> {

    private fun driverContactError(): String = "We cannot contact with the driver in Hire state"

    override suspend fun emit(value: LorbeTraState) {
        when (value) {
            is LorbeTraState.SetCancelInProgress -> (presenter.view as SearchingView?)?.setLoading(value.loading)
            is LorbeTraState.ShowCancelConfirmationFullDialog -> (presenter.view as SearchingView?)?.showCancelConfirmation(value.configuration)
            LorbeTraState.ShowCancelError -> (presenter.view as SearchingView?)?.showCancelError()
            is LorbeTraState.ContactDriverActionPressed -> {
                // Contacting the driver is not supported in the Hire state, so this action is
                // logged as an error and shown to the user as a cancel error.
                Logger.forScope(scope).error(IllegalStateException("OnContactDriverActionPressed"), ::driverContactError)
                (presenter.view as SearchingView?)?.showCancelError()
            }
        }
    }
}

class StateCollector(private val presenter: HirePresenter) : FlowCollector<BannerState> {
    override suspend fun emit(value: BannerState) {
        when (value) {
            is BannerState.UpdateAdvertisement -> {
                presenter.handleAdBanner(adBanner = value.adBannerData)
                (presenter.view as SearchingView?)?.showAdvertisement(
                    Advertisement.Loaded(value.adBannerData),
                )
            }

            is BannerState.AdmobBanner -> {
                // AdMob ads carry no banner data of their own, so the presenter's banner is
                // cleared before reporting the ad unit and segmentation.
                presenter.handleAdBanner(adBanner = null)
                (presenter.view as SearchingView?)?.showAdvertisement(
                    Advertisement.Failed(
                        adId = value.adUnitId,
                        adSlot = ImmutableListFactory.from(value.segmentationValues),
                    ),
                )
            }

            else -> {
                // Any other banner state clears both the presenter's banner and the shown
                // advertisement.
                presenter.handleAdBanner(adBanner = null)
                (presenter.view as SearchingView?)?.showAdvertisement(data = null)
            }
        }
    }
}
