package app.navigation4

import analytics3.AnalyticsTrackerBase
import app.googlepay.GPayResult
import app.melvovel.creation.MelvoVelCreationCommands
import app.melvovel.creation.MelvoVelStateUseCase
import app.tordatro.DocumentValidationSource
import app.user.CurrentUserUseCase
import booking.AssetReference
import booking.BookAssetUseCase
import booking.BookingError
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
 * rider paid with it; the screen hears how it went through the hooks below.
 */
interface MibeNixActionHandler {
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

    /** The server turned the booking down (409: taken, or the rider rides already); other errors are the asset's. */
    fun onBookAssetError(error: Throwable, assetReference: AssetReference) {
        Logger.forObject(this).error(error) { "Booking asset ${assetReference.id} failed" }
        if (error is HttpException && error.code() == 409) {
            onBookingRejected(BookingError.Rejected(assetReference, error.message()))
        }
    }

    fun onBookingRejected(bookingError: BookingError.Rejected) {
        onBookingError(bookingError)
    }

    fun onBookingError(bookingError: BookingError) = Unit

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
