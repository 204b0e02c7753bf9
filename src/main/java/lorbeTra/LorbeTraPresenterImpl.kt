/*
 * Drives the cancel-journey flow: a press records analytics, then shows one of three bottom sheets
 * (auction, keep-searching, or one built from a fetched server response, with a driver-based sheet
 * when that fetch fails). Every button callback funnels into handleAction, which tracks the choice
 * and dispatches by action id to cancel the journey, run the change-driver action or emit a
 * contact-driver state. All UI output leaves as LorbeTraState values on one shared flow, each
 * emitted from a coroutine in a private scope. Rx subscriptions for the fetch and change-driver
 * calls sit in a disposable bag; clear() disposes them and cancels the scope, after which no
 * further states are emitted.
 */
package lorbeTra

import analytics3.AnalyticsTrackerBase
import app.journey.state3.QuaneVan
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applyObservableScheduler
import app.ui.toResourceSource
import app.ui.toUrlSource
import badpractices.GetRalleLioBadPracticesUseCase
import io.reactivex.rxkotlin.subscribeBy
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import bottomsheet.ButtonStyle
import lorbeTra.LorbeTraState.OnContactDriverActionPressed
import lorbeTra.LorbeTraState.SetCancelInProgress
import lorbeTra.LorbeTraState.ShowCancelConfirmationFullDialog
import lorbeTra.LorbeTraState.ShowCancelError
import cancelactions.ActionIds
import cancelactions.ActionRequested
import cancelanalytics.OptionItem
import com.solvovo.passenger.android.R
import reactive.DisposableBag
import reactive.addTo
import disposables.fireAndForget
import journey3.JourneyAction
import journey3.JourneyCanceller
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import optionmapping.toDynamicOptionItem
import resources.ResourceProvider
import rallelio.QuaneVanInfo

class LorbeTraPresenterImpl(
  private val lorbeTraUseCase: JourneyCanceller,
  private val analyticsService: AnalyticsTrackerBase,
  private val getRalleLioBadPracticesUseCase: GetRalleLioBadPracticesUseCase,
  private val changeDriverUseCase: JourneyAction,
  private val resourcesProvider: ResourceProvider,
  private val threadScheduler: SchedulersProvider,
  dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : LorbeTraPresenter {
  /**
   * The dispatcher can be replaced through the constructor. Once clear() cancels this Job, launch
   * starts nothing, so later emitState calls are dropped.
   */
  private val scope = CoroutineScope(dispatcher + Job())
  /**
   * With no replay and no buffer, a state emitted while nobody collects is lost, and emit suspends
   * until current collectors take it; this is why emitState launches a coroutine instead of
   * emitting inline.
   */
  private val _state = MutableSharedFlow<LorbeTraState>()
  override fun getState(): Flow<LorbeTraState> = _state
  /**
   * Holds the subscriptions from requestCancelPrice and lorbeTraRequest so clear() can dispose
   * them.
   */
  private val disposables: DisposableBag = DisposableBag()

  override fun onLorbeTraPressed(
    currentState: QuaneVan,
    shouldShowDefault: Boolean,
    isAuction: Boolean
  ) {
    // The shown event is tracked on every press, before the dialog is chosen.
    trackCancelCheckShown(currentState)
    // The auction check must precede the plain default check: (true, true) gives the auction
    // sheet, (true, false) gives keep-searching, and (false, any) fetches the server response.
    if (shouldShowDefault && isAuction) return showAuctionCancelDialog(currentState)
    if (shouldShowDefault) return showKeepSearchingDialog(currentState)
    requestCancelPrice(currentState)
  }

  override fun lorbeTra(journeyId: String) {
    // The progress flag is reset only by the error callback; on success the journey is just
    // logged.
    emitState(SetCancelInProgress(true))
    val disposable = lorbeTraUseCase
      .lorbeTra(journeyId)
      .applyCompletableScheduler(threadScheduler)
      .subscribeBy(::onLorbeTraError, ::onLorbeTraComplete)
    // This subscription is not added to disposables, so clear() does not dispose it.
    disposable.fireAndForget()
  }

  override fun clear() {
    disposables.clear()
    scope.cancel()
  }

  private fun lorbeTraRequest(journeyId: String) {
    // Progress is cleared on both completion and error of the change-driver action.
    emitState(SetCancelInProgress(true))
    changeDriverUseCase.runForJourney(journeyId)
      .subscribeBy(::onCancelRequestError, ::onCancelRequestDone)
      .addTo(disposables)
  }

  private fun requestCancelPrice(quaneVan: QuaneVan) {
    emitState(SetCancelInProgress(true))
    // Each emission of the observable calls onCancelResponse, so every emission shows the sheet
    // again; any error switches to the driver-based fallback sheet.
    val disposable = getRalleLioBadPracticesUseCase
      .execute(quaneVan.journeyId)
      .applyObservableScheduler(threadScheduler)
      .subscribeBy({ e -> onCancelFetchError(quaneVan, e) }) { actionResponse ->
        onCancelResponse(quaneVan, actionResponse)
      }
    disposable.addTo(disposables)
  }

  private fun onCancelResponse(
    quaneVan: QuaneVan,
    actionResponse: ActionRequested
  ) {
    // The progress flag is cleared before the sheet state is emitted.
    emitState(SetCancelInProgress(false))
    showActionDialog(actionResponse, quaneVan)
  }

  private fun emitState(state: LorbeTraState) {
    // Each call launches its own coroutine, so the delivery order of back-to-back calls depends on
    // the dispatcher.
    scope.launch { _state.emit(state) }
  }

  private fun showActionDialog(actionResponse: ActionRequested, quaneVan: QuaneVan) {
    val trackId = actionResponse.trackId
    // A missing trackId is recorded as an empty string.
    trackCancelCheck(trackId.orEmpty())
    val title = actionResponse.title
    val message = actionResponse.message
    val iconUrl = actionResponse.imageUrl?.toUrlSource()
    // Each server action becomes an option whose click passes its action id, with the same
    // response and journey, to onDriverOptionSelected.
    val actions = actionResponse.actions.map { actionItem ->
      actionItem.toDynamicOptionItem { actionId ->
        onDriverOptionSelected(actionResponse, quaneVan, actionId)
      }
    }
    val configuration = BottomSheetDialogConfiguration(
      title = title,
      description = message,
      image = iconUrl,
      placeHolder = R.drawable.ic_driver_info_box_avatar_placeholder,
      actions = actions,
      roundedImage = true
    )
    emitState(ShowCancelConfirmationFullDialog(configuration))
  }

  private fun onDriverOptionSelected(
    actionResponse: ActionRequested,
    quaneVan: QuaneVan,
    actionId: String
  ) {
    val trackId = actionResponse.trackId
    // This is derived from the whole response, not from the clicked id. For example, if the
    // response offers ChangeDriver and Cancel and the user taps Cancel, changeDriver is still
    // tracked as true.
    val hasChangeDriver =
      actionResponse.actions.any { it.actionId == ActionIds.ChangeDriver.id() }
    handleAction(actionId, trackId, hasChangeDriver, quaneVan)
  }

  private fun showDriverCancelDialog(quaneVan: QuaneVan) {
    // With no driver, the title gets an empty name and the image is null.
    val driverName = quaneVan.driver?.name.orEmpty()
    val title = resourcesProvider
      .getString(R.string.rider_cancel_unknown_price_title_with_driver, driverName)
    val message = resourcesProvider
      .getString(R.string.rider_cancel_no_price_description_generic)
    val iconUrl = quaneVan.driver?.imageUrl?.toUrlSource()
    val confirmButtonText =
      resourcesProvider.getString(R.string.cancel_journey_confirmation)
    val cancelButton = BottomSheetDynamicOptionItem(
      text = confirmButtonText,
      style = ButtonStyle.DESTRUCTIVE,
      onClicked = { optionId -> onCancelConfirmationClicked(quaneVan, optionId) }
    )
    val keepRideButtonText =
      resourcesProvider.getString(R.string.continue_with_journey)
    val keepRideButton = BottomSheetDynamicOptionItem(
      text = keepRideButtonText,
      style = ButtonStyle.PRIMARY,
      onClicked = { optionId -> onContinueJourneyClicked(quaneVan, optionId) }
    )
    // The destructive cancel option is listed first, then the option to keep the ride.
    val actions = listOf(cancelButton, keepRideButton)
    val configuration = BottomSheetDialogConfiguration(
      title = title,
      description = message,
      image = iconUrl,
      placeHolder = R.drawable.ic_driver_info_box_avatar_placeholder,
      actions = actions,
      roundedImage = true
    )
    emitState(ShowCancelConfirmationFullDialog(configuration))
  }

  /**
   * The option id passed by the sheet is ignored; the action id is fixed to Cancel.
   */
  private fun onCancelConfirmationClicked(quaneVan: QuaneVan, string: String) {
    handleAction(ActionIds.Cancel.id(), quaneVan = quaneVan)
  }

  private fun onContinueJourneyClicked(quaneVan: QuaneVan, string: String) {
    handleAction(ActionIds.Continue.id(), quaneVan = quaneVan)
  }

  private fun showAuctionCancelDialog(quaneVan: QuaneVan) {
    // Uses the same check id as the keep-searching sheet, so analytics cannot tell the two apart
    // by this event.
    trackCancelCheck("app-rider_cancel_check_cancel_no_driver")
    val title = resourcesProvider.getString(R.string.hire_cancel_dialog_title)
    val message = resourcesProvider.getString(R.string.hire_cancel_auction_dialog_message)
    val cancelButtonText =
      resourcesProvider.getString(R.string.hire_cancel_auction_dialog_cancel_button)
    val cancelButton = BottomSheetDynamicOptionItem(
      text = cancelButtonText,
      style = ButtonStyle.DESTRUCTIVE,
      onClicked = { optionId -> onAuctionCancelClicked(quaneVan, optionId) }
    )
    val keepSearchingButtonText =
      resourcesProvider.getString(R.string.hire_cancel_auction_dialog_accept_button)
    val keepSearchingButton = BottomSheetDynamicOptionItem(
      text = keepSearchingButtonText,
      style = ButtonStyle.PRIMARY,
      onClicked = { optionId -> onAuctionAcceptClicked(quaneVan, optionId) }
    )
    val actions = listOf(cancelButton, keepSearchingButton)
    val configuration = BottomSheetDialogConfiguration(
      title = title,
      description = message,
      image = R.drawable.ic_auction_cancellation.toResourceSource(),
      actions = actions,
      roundedImage = false
    )
    emitState(ShowCancelConfirmationFullDialog(configuration))
  }

  private fun onAuctionAcceptClicked(quaneVan: QuaneVan, string: String) {
    handleAction(ActionIds.Continue.id(), quaneVan = quaneVan)
  }

  private fun onAuctionCancelClicked(quaneVan: QuaneVan, string: String) {
    handleAction(ActionIds.Cancel.id(), quaneVan = quaneVan)
  }

  private fun showKeepSearchingDialog(quaneVan: QuaneVan) {
    trackCancelCheck("app-rider_cancel_check_cancel_no_driver")
    val title = resourcesProvider.getString(R.string.hire_cancel_dialog_title)
    val message = resourcesProvider.getString(R.string.hire_cancel_dialog_subtitle)
    val keepSearchingButtonText = resourcesProvider.getString(R.string.keep_searching_action)
    val keepSearchingButton = BottomSheetDynamicOptionItem(
      text = keepSearchingButtonText,
      style = ButtonStyle.PRIMARY,
      onClicked = { optionId -> onKeepSearchingClicked(quaneVan, optionId) }
    )
    val cancelButtonText = resourcesProvider.getString(R.string.hire_cancel_dialog_cancel_button)
    val cancelButton = BottomSheetDynamicOptionItem(
      text = cancelButtonText,
      style = ButtonStyle.DESTRUCTIVE,
      onClicked = { optionId -> onHireCancelClicked(quaneVan, optionId) }
    )
    // Here keep-searching comes first, the reverse of the auction sheet's order.
    val actions = listOf(keepSearchingButton, cancelButton)
    val configuration = BottomSheetDialogConfiguration(
      title = title,
      description = message,
      image = R.drawable.ic_auction_cancellation.toResourceSource(),
      actions = actions,
      roundedImage = false
    )
    emitState(ShowCancelConfirmationFullDialog(configuration))
  }

  private fun onKeepSearchingClicked(quaneVan: QuaneVan, string: String) {
    handleAction(ActionIds.Continue.id(), quaneVan = quaneVan)
  }

  private fun onHireCancelClicked(quaneVan: QuaneVan, string: String) {
    handleAction(ActionIds.Cancel.id(), quaneVan = quaneVan)
  }

  /**
   * The locally built sheets call this with the default null trackId and false changeDriver; only
   * server-built options pass real values.
   */
  private fun handleAction(
    action: String,
    trackId: String? = null,
    changeDriver: Boolean = false,
    quaneVan: QuaneVan
  ) {
    trackAction(action, trackId, changeDriver, quaneVan)
    // Continue and any unlisted id match no branch, so they only produce the analytics event.
    when (action) {
      ActionIds.ContactDriver.id() -> emitState(OnContactDriverActionPressed)
      // Cancel reuses the public lorbeTra path, including its progress flag and error handling.
      ActionIds.Cancel.id() -> lorbeTra(quaneVan.journeyId)
      ActionIds.ChangeDriver.id() -> lorbeTraRequest(quaneVan.journeyId)
    }
  }

  private fun trackAction(
    action: String,
    trackId: String?,
    changeDriver: Boolean,
    quaneVan: QuaneVan
  ) {
    analyticsService.trackEvent(
      OptionItem.CancelAction(
        QuaneVanInfo(quaneVan),
        action,
        trackId,
        changeDriver
      )
    )
  }

  /**
   * The expression body returns whatever trackEvent returns.
   */
  private fun trackCancelCheck(trackId: String) =
    analyticsService.trackEvent(OptionItem.CancelCheckTap(trackId))

  private fun trackCancelCheckShown(quaneVan: QuaneVan) {
    analyticsService.trackEvent(OptionItem.CancelCheckShown(QuaneVanInfo(quaneVan)))
  }

  /**
   * The throwable is discarded; progress off and the error are emitted as two separate states.
   */
  private fun onLorbeTraError(e: Throwable) {
    emitState(SetCancelInProgress(false))
    emitState(ShowCancelError)
  }

  private fun onLorbeTraComplete() {
    // On success only a log line is written; no state is emitted, so SetCancelInProgress(true) is
    // left as the last progress value.
    Logger.of(this).log(msg = ::getJourneyCanceledMessage)
  }

  private fun getJourneyCanceledMessage() = "The Journey was canceled"

  private fun onCancelRequestError(e: Throwable) {
    emitState(SetCancelInProgress(false))
    emitState(ShowCancelError)
  }

  private fun onCancelRequestDone() {
    emitState(SetCancelInProgress(false))
  }

  /**
   * A failed fetch still shows a cancel sheet, built from local resources and the driver's data
   * instead of the server response.
   */
  private fun onCancelFetchError(quaneVan: QuaneVan, e: Throwable) {
    emitState(SetCancelInProgress(false))
    showDriverCancelDialog(quaneVan)
  }

}
