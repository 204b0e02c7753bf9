/*
 * Decides whether GPay should be enabled for a user, persists that decision through GPayResource
 * and tracks a metrics event on each path. Users who cannot add a payment method get (false,false)
 * at once. Otherwise the stored status is read first; if that read or its processing errors, a
 * freshly fetched config is used instead. Both paths ask ReadyToPayUseCase for readiness and treat
 * its errors as not ready, then call setGPayEnabled and saveStatus as needed. Failures within a
 * branch are logged, tracked and turned into a fallback result, and config fetch errors map to
 * specific metrics.
 */
package payment.gpay

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import com.cydaza.rider.domain.gpay.GPayStatus
import com.cydaza.rider.domain.user.DomainUser
import payment.GPayConfig
import gpay.GPayResource
import payment.ReadyToPayUseCase
import gpay.RegionWithoutConfigException
import logging.Logger
import metrics.MetricsEvent
import metrics.MetricsManager
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import java.util.concurrent.TimeoutException

class GPayUpdaterImpl(
  private val resource: GPayResource,
  private val gPayChecker: ReadyToPayUseCase,
  private val threadScheduler: SchedulersProvider,
  private val metricManager: MetricsManager
) : GPayUpdater {

  override fun updateGPay(user: DomainUser): Observable<GPayUpdateResult> {
    // The early return touches neither the resource nor metrics.
    return if (user.canAddPaymentMethod) updateIfAllowed(user) else Observable.just(GPayUpdateResult(false, false))
  }

  private fun updateIfAllowed(user: DomainUser): Observable<GPayUpdateResult> {
    // The !! turns a null stored status into an error, which onErrorResumeNext sends to the config
    // path. updateFromConfig is called while this chain is built, so resource.fetchConfig() runs
    // every time, but its result is subscribed only after an error.
    return Observable.fromCallable { resource.getStatus()!! }
        .flatMap { status ->
          updateStatusIfEnabled(user, status)
        }
        .onErrorResumeNext(updateFromConfig(user))
        .applyObservableScheduler(threadScheduler)
  }

  /**
   * When the stored config is disabled, only DisabledByRegionConfig is tracked and (false,false)
   * returned; nothing is changed or saved.
   */
  private fun updateStatusIfEnabled(
    user: DomainUser,
    status: GPayStatus
  ) = if (status.config.isEnabled()) {
    updateStatusWithChecker(status, user)
  } else {
    emitResult(MetricsEvent.GPay.Result.DisabledByRegionConfig).andThen(Observable.just(GPayUpdateResult(false, false)))
  }

  /**
   * Any error reaching the end of this chain, fetch failures included, becomes a mapped metric and
   * (false,false).
   */
  private fun updateFromConfig(user: DomainUser): Observable<GPayUpdateResult> {
    return resource.fetchConfig()
        .flatMap { config ->
          checkRegionEnabled(user, config)
        }
        .onErrorResumeNext { throwable: Throwable -> mapConfigError(throwable) }
  }

  private fun checkRegionEnabled(
    user: DomainUser,
    config: GPayConfig
  ) = if (config.isEnabled()) {
    enableWithConfig(config, user)
  } else {
    // Disables GPay, then saves a status with readyToPay false, then reports (true,false). defer
    // holds off building the save until the disable completes. Any failure is logged, tracked as
    // FailedToDisable and returns (false,false).
    resource.setGPayEnabled(false)
        .andThen(Completable.defer { saveDisabledStatus(config) })
        .andThen(emitResult(MetricsEvent.GPay.Result.DisabledByRegionConfig))
        .andThen(Observable.just(GPayUpdateResult(true, false)))
        .doOnError { logRegionError(it) }
        .onErrorResumeNext(
            emitResult(MetricsEvent.GPay.Result.FailedToDisable)
                .andThen(Observable.just(GPayUpdateResult(false, false)))
        )
  }

  /**
   * A failing readiness check counts as not ready.
   */
  private fun enableWithConfig(
    config: GPayConfig,
    user: DomainUser
  ) = gPayChecker.isReadyToPay(config)
      .onErrorReturnItem(false)
      .flatMap { readyToPay ->
        enableGPay(config, user, readyToPay)
      }

  private fun enableGPay(
    config: GPayConfig,
    user: DomainUser,
    readyToPay: Boolean
  ): Observable<GPayUpdateResult> {
    val gPayStatus = GPayStatus(config, readyToPay)
    // Only skipped when the device is ready and GPay is already the user's payment method
    val updatedSelected = !(readyToPay && hasGPayPaymentMethod(user))
    // Example: ready and GPay already chosen gives updatedSelected false, so only
    // GPayAlreadySelected is tracked. The status is saved either way. A failure tracks
    // FailedToEnabled or FailedToDisable, chosen by readiness, and yields (false,false).
    return (
        if (updatedSelected) {
          resource.setGPayEnabled(readyToPay).andThen(emitResult(if (readyToPay) MetricsEvent.GPay.Result.EnablingGPay else MetricsEvent.GPay.Result.DeviceNotReady))
        } else {
          emitResult(MetricsEvent.GPay.Result.GPayAlreadySelected)
        }
    )
        .andThen(Completable.defer { saveEnabledStatus(gPayStatus) })
        .andThen(Observable.just(GPayUpdateResult(updatedSelected, readyToPay)))
        .doOnError { logUpdateError(it) }
        .onErrorResumeNext(
            emitResult(if (readyToPay) MetricsEvent.GPay.Result.FailedToEnabled else MetricsEvent.GPay.Result.FailedToDisable)
                .andThen(Observable.just(GPayUpdateResult(false, false)))
        )
  }

  /**
   * A null payment method counts as not GPay.
   */
  private fun hasGPayPaymentMethod(user: DomainUser) = user.userPaymentMethod?.isGPay() == true

  /**
   * Compares fresh readiness with the readiness stored in the status.
   */
  private fun updateStatusWithChecker(
    statusEntry: GPayStatus,
    user: DomainUser
  ) = gPayChecker.isReadyToPay(statusEntry.config)
      .onErrorReturnItem(false)
      .flatMap { readyToPay ->
        enableGPayIfChanged(statusEntry, user, readyToPay)
      }

  private fun enableGPayIfChanged(
    statusEntry: GPayStatus,
    user: DomainUser,
    readyToPay: Boolean
  ): Observable<GPayUpdateResult> {
    // Acts only when readiness differs from the stored value.
    return if (statusEntry.readyToPay != readyToPay) {
      val statusUpdated = statusEntry.copy(readyToPay = readyToPay)
      // The selection is updated unless GPay is ready and already selected; it is only reported for users without a payment method
      val shouldUpdate = !(readyToPay && hasGPayPaymentMethod(user))
      // Example: stored false, now true, user has a non-GPay method: shouldUpdate is true, so GPay
      // is enabled and saved, but updatedSelected is false because the user already has a payment
      // method.
      val updatedSelected = !user.hasPaymentMethod && shouldUpdate
      (if (shouldUpdate) {
        resource.setGPayEnabled(readyToPay)
            .andThen(emitResult(if (readyToPay) MetricsEvent.GPay.Result.EnablingGPay else MetricsEvent.GPay.Result.DeviceNotReady))
      } else {
        emitResult(MetricsEvent.GPay.Result.GPayAlreadySelected)
      })
          .andThen(Completable.defer { saveStatus(statusUpdated) })
          .andThen(Observable.just(GPayUpdateResult(updatedSelected, readyToPay)))
          .doOnError { logEnableError(it) }
          .onErrorResumeNext(
              emitResult(if (readyToPay) MetricsEvent.GPay.Result.FailedToEnabled else MetricsEvent.GPay.Result.FailedToDisable)
                  .andThen(Observable.just(GPayUpdateResult(false, statusEntry.readyToPay)))
          )
    } else {
      // Unchanged readiness makes no resource calls, tracks the metric matching current readiness
      // and reports (false, readyToPay).
      emitResult(if (readyToPay) MetricsEvent.GPay.Result.EnablingGPay else MetricsEvent.GPay.Result.DeviceNotReady)
          .andThen(Observable.just(GPayUpdateResult(false, readyToPay)))
    }
  }

  /**
   * Each error type picks one metric, and every case then returns (false,false).
   */
  private fun mapConfigError(error: Throwable): Observable<GPayUpdateResult> = when (error) {
    is TimeoutException -> {
      emitResult(MetricsEvent.GPay.Result.FailedToObtainPosition)
    }
    is RegionWithoutConfigException -> {
      emitResult(MetricsEvent.GPay.Result.RegionWithoutConfig)
    }
    else -> {
      emitResult(MetricsEvent.GPay.Result.FailedToReturnConfig)
    }
  }.andThen(Observable.just(GPayUpdateResult(false, false)))

  /**
   * fromCallable runs tracking at subscription, so metrics fire in andThen order, not when the
   * chain is assembled.
   */
  private fun emitResult(result: MetricsEvent.GPay.Result) = Completable.fromCallable { trackResult(result) }

  private fun trackResult(result: MetricsEvent.GPay.Result) {
    metricManager.track(MetricsEvent.GPay(result))
  }

  private fun saveEnabledStatus(gPayStatus: GPayStatus) = resource.saveStatus(gPayStatus)

  /**
   * The three log helpers use the same message, so the text alone does not show which path failed.
   */
  private fun logRegionError(error: Throwable) = Logger.forObject(this).error(error) { "Error Trying to update GPay status" }

  private fun logUpdateError(error: Throwable) = Logger.forObject(this).error(error) { "Error Trying to update GPay status" }

  private fun logEnableError(error: Throwable) = Logger.forObject(this).error(error) { "Error Trying to update GPay status" }

  /**
   * Saves the config with readyToPay forced to false.
   */
  private fun saveDisabledStatus(config: GPayConfig): CompletableSource {
    val gPayStatus = GPayStatus(config, false)
    return resource.saveStatus(gPayStatus)
  }

  private fun saveStatus(statusUpdated: GPayStatus) = resource.saveStatus(statusUpdated)

}
