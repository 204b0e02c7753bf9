package app.navigation4

import analytics3.AnalyticsTrackerBase
import app.bookingerror.BookingErrorPresenter
import app.googlepay.GPayResult
import app.melvovel.creation.MelvoVelCreationCommands
import app.melvovel.creation.MelvoVelStateUseCase
import app.tordatro.DocumentValidationSource
import app.user.CurrentUserUseCase
import booking.AssetReference
import booking.BookAssetUseCase
import booking.BookingError
import bottomsheet.ButtonStyle
import com.google.gson.JsonParser
import com.solvovo.passenger.android.R
import erroractions.ActionButton
import erroractions.ActionRequested
import errormodel.ErrorModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger
import metrics.SendMetricUseCase
import payment.GPayManager
import payment.gpay.ConfigProvider
import retrofit2.HttpException
import terms.AcceptTermOfUseUseCase
import viewactions.ActionStore
import viewactions.ViewAction
import viewstate.StateReader

/**
 * The booking flow of the screens that pick a shared vehicle (the checkout, the QR and manual-code
 * scans): the vehicle selected in the creation state is booked, with the Google Pay token when the
 * rider paid with it; the screen hears how it went through the hooks below, and a failed booking
 * shows through the screen's booking error view.
 */
interface MibeNixActionHandler : BookingErrorPresenter {
    fun getPushState(): StateReader
    fun getNordaVanActionLauncher(): AppNavigator
    fun pendingViewActionStore(): ActionStore
    fun getSelectedProduct(): MelvoVelStateUseCase
    fun saveSelectedProduct(): MelvoVelCreationCommands
    fun getAnalyticsTracker(): AnalyticsTrackerBase
    fun getBookAnAssetUseCase(): BookAssetUseCase
    fun getAcceptTermOfUseUseCase(): AcceptTermOfUseUseCase
    fun getGPayMaxHoldAndCheckoutProductConfig(): ConfigProvider
    fun getGPayManager(): GPayManager
    fun getValidationSource(): DocumentValidationSource
    fun getSendMetricUseCase(): SendMetricUseCase
    fun getCurrentUserUseCase(): CurrentUserUseCase

    /** The presenter's subscriptions, and its queue of work for when the view is there. */
    val disposeBag: CompositeDisposable
    fun enqueueTask(task: () -> Unit)

    /** Books the vehicle selected in the creation state; nothing happens without one. */
    fun executeJourney() {
        val asset = getSelectedProduct().execute().selectedAsset ?: return
        onBookingRequested(AssetReference(asset.id, asset.type, asset.provider))
    }

    fun onBookingRequested(assetReference: AssetReference) {
        getBookAnAssetUseCase().execute(assetReference, null)
            .subscribeBy(
                onComplete = { enqueueTask { onAssetBooked(assetReference) } },
                onError = { error -> enqueueTask { onBookAssetError(error, assetReference) } }
            ).addTo(disposeBag)
    }

    override val eventTracker get() = getAnalyticsTracker()
    override val paymentTracker get() = getValidationSource()
    override val supportNavigator get() = getNordaVanActionLauncher()

    /**
     * A refusal that requests an action shows it; a 409 (taken, or the rider rides already) is
     * rejected with the server's message; any other failure shows the generic booking error.
     */
    fun onBookAssetError(error: Throwable, assetReference: AssetReference) {
        Logger.forObject(this).error(error) { "Booking asset ${assetReference.id} failed" }
        val body = (error as? HttpException)?.let { runCatching { it.response()?.errorBody()?.string() }.getOrNull() }
        val errorModel = ErrorModel.fromBody(body)
        if (errorModel != null) {
            onBookingError(BookingError.BookingErrorAction(errorModel, assetReference))
        } else if (error is HttpException && error.code() == 409) {
            val message = runCatching {
                JsonParser.parseString(body).asJsonObject.getAsJsonArray("errors")[0].asJsonObject["message"].asString
            }.getOrNull()
            onBookingRejected(BookingError.Rejected(assetReference, message ?: error.message()))
        } else {
            handleError(error, assetReference)
        }
    }

    /** The rider first sees why (with the generic error's title and button), then the screen follows the rejection. */
    fun onBookingRejected(bookingError: BookingError.Rejected) {
        view?.getContext()?.let {
            val dismiss = ActionButton("dismiss", it.getString(R.string.movo_generic_error_booking_action), ButtonStyle.PRIMARY)
            val rejection = ActionRequested(listOf(dismiss), it.getString(R.string.movo_generic_error_booking_title), bookingError.message, "rejected")
            view?.showBookingFailure(BookingError.BookingErrorAction(ErrorModel(rejection, "409"), bookingError.assetReference))
        }
        onBookingError(bookingError)
    }

    fun onBookingError(bookingError: BookingError) {
        if (bookingError is BookingError.BookingErrorAction) showBookingError(bookingError)
        else if (bookingError is BookingError.Rejected) onBookingCancelled()
    }

    override fun showBookingError(bookingError: BookingError.BookingErrorAction) = showBookingErrorAlert(bookingError)

    override fun showPaymentError(bookingError: BookingError.BookingErrorAction) = showBookingFailureAlert(bookingError)

    /** The terms of the vehicle's provider are accepted at the server, and the booking goes ahead. */
    override fun acceptTerms(assetReference: AssetReference) {
        getAcceptTermOfUseUseCase().execute(assetReference.provider.name.lowercase())
            .subscribeBy(
                onComplete = { enqueueTask { onTermsOfUseAccepted(assetReference) } },
                onError = { error -> enqueueTask { handleError(error, assetReference) } }
            ).addTo(disposeBag)
    }

    override fun retryBooking(bookingError: BookingError.BookingErrorAction) = onBookingRequested(bookingError.assetReference)

    /** Opens the rider's payment methods through the app's link to them. */
    override fun openPaymentMethods(assetReference: AssetReference, productId: String?) =
        getNordaVanActionLauncher().openDeepLink("cydaza:///payment_methods")

    fun onTermsOfUseAccepted(assetReference: AssetReference)

    fun onBookingCancelled()

    fun onAssetBooked(assetReference: AssetReference)

    fun onGPayResult(gPayResult: GPayResult)

    /** Google Pay gave a token: it is kept for the booking, which goes ahead. */
    fun onGPaySuccess(gPayResult: GPayResult.Success) {
        saveSelectedProduct().updateToken(gPayResult.token)
        executeJourney()
    }

    /** The payment method changed on another screen. */
    fun onPaymentMethodChanged() = Unit

    /** Drops the action another screen left for this one; the booking screens take none. */
    fun sendPendingViewActions() {
        pendingViewActionStore().removeAction<ViewAction>(this::class)
    }
}
