/*
 * Drives the advertisement dialog's three click handlers, which share banner data from an
 * AdvertisementDialogViewModel read once from the view state reader. Each handler first tracks an
 * analytics event keyed by campaign id, ad id and slug. Accepting also sends a fire-and-forget
 * popup-view event and replaces the state with the interactive action's content. Because
 * onActionClicked opens the linkUrl that this step stored, it navigates only after onAcceptClicked
 * has run. The dialog is closed by emitting CloseDialog.
 */
package advertisement

import ads.isValidAction
import analytics3.AnalyticsTrackerBase
import app.analytics5.CydazaAnalyticsEvent
import app.analytics5.CydazaAnalyticsSender
import app.advertisement.mapping.toInteractiveActionDto
import app.navigation2.WebNavigator
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import viewmodel.BaseViewModel
import app.viewstate.ViewStateReader

internal class AdvertisementDialogPresenter(
    private val viewStateLoader: ViewStateReader,
    private val analyticsService: AnalyticsTrackerBase,
    private val webNavigator: WebNavigator,
    private val sendCydazaEventUseCase: CydazaAnalyticsSender,
    private val threadScheduler: SchedulersProvider
) :
    BaseViewModel<AdvertisementDialogState, AdvertisementDialogAction>(
        initialState = AdvertisementDialogState()
    ) {

    /**
     * Loaded on first access and cached by lazy, so every handler reuses the same result, even a
     * null one. The key passed is ContactInfoListView's class.
     */
    val viewModel: AdvertisementDialogViewModel? by lazy {
        viewStateLoader.consumeState<AdvertisementDialogViewModel>(ContactInfoListView::class)
    }

    private fun closeDialog() {
        sendEvent(event = AdvertisementDialogAction.CloseDialog)
    }

    fun onAcceptClicked() {
        // A missing view model, banner, campaign or field becomes an empty string, so the tracked
        // ids are never null.
        val campaignId = viewModel?.bannerAd?.campaign?.id.orEmpty()
        val adId = viewModel?.bannerAd?.id.orEmpty()
        val slug = viewModel?.bannerAd?.campaign?.slug.orEmpty()

        analyticsService.trackEvent(
            PermissionApi.AcceptClicked(
                impressionId = campaignId,
                bannerId = adId,
                impressionSlug = slug
            )
        )

        val url = viewModel?.imageUrl.orEmpty()
        val popupTitle = viewModel?.title.orEmpty()
        val interactiveActionDto = viewModel?.bannerAd?.interactiveAction
        val isValidAction = isValidAction(interactiveActionDto)

        // onErrorComplete turns a failed send into normal completion, so the bare subscribe()
        // never receives an error. The subscription is added to the presenter's disposables.
        sendCydazaEventUseCase.sendEventDirect(
            CydazaAnalyticsEvent.MediaPopupViewEvent(
                journeyId = "",
                screenDisplayed = popupTitle,
                campaignId = campaignId,
                creative = adId,
                slug = slug,
                isInteractive = isValidAction
            )
        )
            .onErrorComplete()
            .applyCompletableScheduler(threadScheduler)
            .subscribe()
            .addToDisposables()

        // With no view model, the dialog closes instead of updating its state.
        viewModel?.let { model ->
            val actionDto = model.bannerAd?.interactiveAction?.toInteractiveActionDto()
            // Replaces the whole state rather than copying it. linkUrl and externalUrl both get
            // the external link's URL. With no interactive action, every field becomes null,
            // leaving onActionClicked nothing to open.
            updateState {
                AdvertisementDialogState(
                    imageUrl = actionDto?.content?.imageUrl,
                    title = actionDto?.content?.header,
                    linkUrl = actionDto?.content?.externalLink?.url,
                    externalUrl = actionDto?.content?.externalLink?.url,
                    externalTitle = actionDto?.content?.externalLink?.title
                )
            }
        } ?: closeDialog()
    }

    fun onActionClicked() {
        val campaignId = viewModel?.bannerAd?.campaign?.id.orEmpty()
        val adId = viewModel?.bannerAd?.id.orEmpty()
        val slug = viewModel?.bannerAd?.campaign?.slug.orEmpty()

        analyticsService.trackEvent(
            PermissionApi.PermissionResult(
                impressionId = campaignId,
                bannerId = adId,
                impressionSlug = slug
            )
        )

        val url = viewModel?.imageUrl.orEmpty()
        val popupTitle = viewModel?.title.orEmpty()
        val interactiveActionDto = viewModel?.bannerAd?.interactiveAction
        val isValidAction = isValidAction(interactiveActionDto)

        // Same fire-and-forget send as in onAcceptClicked, but reporting a link tap.
        sendCydazaEventUseCase.sendEventDirect(
            CydazaAnalyticsEvent.MediaPopupLinkTapEvent(
                journeyId = "",
                screenDisplayed = popupTitle,
                campaignId = campaignId,
                creative = adId,
                slug = slug,
                isInteractive = isValidAction
            )
        )
            .onErrorComplete()
            .applyCompletableScheduler(threadScheduler)
            .subscribe()
            .addToDisposables()

        // When linkUrl is null, nothing opens and the dialog stays open; otherwise the link opens
        // first and the dialog then closes.
        viewState.value.linkUrl?.let {
            webNavigator.openLink(url = it)
            closeDialog()
        }
    }

    /**
     * Only tracks the dismissal and closes; nothing is sent to the Cydaza sender.
     */
    fun onDismissClicked() {
        val campaignId = viewModel?.bannerAd?.campaign?.id.orEmpty()
        val adId = viewModel?.bannerAd?.id.orEmpty()
        val slug = viewModel?.bannerAd?.campaign?.slug.orEmpty()

        analyticsService.trackEvent(
            PermissionApi.DismissClicked(
                impressionId = campaignId,
                bannerId = adId,
                impressionSlug = slug
            )
        )
        closeDialog()
    }
}
