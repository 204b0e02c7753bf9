/*
 * Startup task that loads the current user, syncs Google Pay and, if needed, cash as payment
 * methods, and then refreshes the user's data. The payment step yields a Boolean telling whether
 * the selected payment method changed, and that Boolean picks how the refresh handles errors.
 * Unauthorized errors are logged and passed on so the task fails. Other errors from the payment
 * update become false, so the refresh still runs.
 */
package app.startup2

import app.startup.StartupTaskGroup
import app.user.CurrentUserUseCase
import app.user.GetUserUseCase
import cash.UpdateCashAction
import cash.UpdateCashForUserUseCase
import com.cydaza.rider.data.extension.isUnauthorized
import com.cydaza.rider.domain.log.LogTracking
import com.cydaza.rider.domain.user.DomainUser
import payment.gpay.GPayUpdateResult
import payment.gpay.GPayUpdater
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import logging.Logger
import rx.mergeCompletables
import rx.toCompletable
import useraction.UserActionSaver

class RefreshUserOnUnauthorizedTask(
    private val getCurrentUserUseCase: CurrentUserUseCase,
    private val updateGooglePayForUserUseCase: GPayUpdater,
    private val updateCashForUserUseCase: UpdateCashForUserUseCase,
    private val userActionSaver: UserActionSaver,
    private val refreshCurrentUserDataUseCase: GetUserUseCase,
) : StartupTaskGroup<Unit> {

    /**
     * Stored as function values so they can be passed directly to onErrorResumeNext.
     */
    private val onUnauthorizedErrorSingle = { e: Throwable -> handleUnauthorizedSingle(e) }
    private val onUnauthorizedErrorCompletable = { e: Throwable -> handleUnauthorizedCompletable(e) }

    override fun buildCompletable(): Completable {
        // Emits the single current user, and the whole payment and refresh chain is built from it.
        return Observable.fromCallable { getCurrentUserUseCase.getCurrentUser() }
            .flatMapCompletable(::refreshPaymentMethodIfNeeded)
    }

    private fun refreshPaymentMethodIfNeeded(user: DomainUser): Completable =
        when (user.hasPaymentMethod) {
            true -> mergeCompletables(user.refreshUserPaymentMethods())
            else -> user.refreshUserPaymentMethods()
        }

    /**
     * Returns whether the error is unauthorized, and logs the tracking event only in that case.
     */
    private fun isUnauthorizedAndLog(t: Throwable): Boolean =
        t.isUnauthorized().also { isUnauthorized ->
            if (isUnauthorized) {
                Logger.forObject(this).log(LogTracking.UnauthorizedAtTheApplicationStart()) {
                    "There have been and Unauthorized error in the appRouter"
                }
            }
        }

    /**
     * A non-unauthorized error is replaced by false, which is treated as an unchanged selected
     * payment method.
     */
    private fun handleUnauthorizedSingle(t: Throwable): Observable<Boolean> =
        if (isUnauthorizedAndLog(t)) Observable.error(t) else Observable.just(false)

    /**
     * Non-unauthorized errors are swallowed as plain completion.
     */
    private fun handleUnauthorizedCompletable(t: Throwable): Completable =
        if (isUnauthorizedAndLog(t)) Completable.error(t) else Completable.complete()

    /**
     * Errors from the Google Pay update or from the cash step both go through the unauthorized
     * handler.
     */
    private fun DomainUser.updateUserPaymentMethods(): Observable<Boolean> =
        updateGooglePayForUserUseCase.updateGPay(this)
            .flatMap { updateGooglePayAndCash(it) }
            .onErrorResumeNext(onUnauthorizedErrorSingle)

    private fun DomainUser.refreshUserPaymentMethods(): Completable =
        updateUserPaymentMethods()
            .flatMapCompletable { refreshPaymentMethods(selectedPMChanged = it) }

    /**
     * If the Google Pay result has updatedSelected=true and readyToPay=true, the result is true
     * and cash is not touched. Any other pair, such as (true, false), runs the cash update and
     * passes on its Boolean.
     */
    private fun DomainUser.updateGooglePayAndCash(googlePaySyncResult: GPayUpdateResult): Observable<Boolean> {
        val (updatedSelected, readyToPay) = googlePaySyncResult
        return if (updatedSelected && readyToPay) {
            Observable.just(true)
        } else {
            updateCashForUserUseCase.execute(this)
                .flatMap(::notifyCashAdded)
        }
    }

    private fun notifyCashAdded(cashAdded: Boolean): ObservableSource<Boolean> {
        // Saves the cash action only when cash was added; the flag itself is passed on unchanged.
        if (cashAdded) userActionSaver.save(UpdateCashAction)
        return Observable.just(cashAdded)
    }

    // Unauthorized errors are only propagated when the selected payment method changed
    private fun refreshPaymentMethods(selectedPMChanged: Boolean): Completable =
        when (selectedPMChanged) {
            true -> refreshCurrentUserDataUseCase.execute()
                .toCompletable()
                .onErrorResumeNext(onUnauthorizedErrorCompletable)
            // This branch has no onErrorResumeNext handler of its own.
            false -> mergeCompletables(refreshCurrentUserDataUseCase.execute()
                .toCompletable())
        }
}
