/*
 * Runs a booking request through a chain of checks on the current UI model, where each check
 * either completes or fails with a specific JourneyInterruption. When every check passes, it
 * resolves the stops, stores them in the model and builds a NordaVan from the updated model. The
 * NordaVan is then sent to the journey repository. All booking state lives in
 * nordaVanUIResource.currentModel, which is read throughout and written when stops are stored,
 * when the new-journey flag is cleared or restored, and when the model is reset after a successful
 * creation. The required order is: validation, then stop resolution, then building, then creation.
 */
package nk

import auctiondomain.AuctionResource
import gpay.GPayResource
import payment.PaymentTransaction
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import com.cydaza.rider.domain.auction.AuctionBid
import com.cydaza.rider.domain.journey.Journey
import com.cydaza.rider.domain.journey.JourneyRepository as JourneyResource
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource
import rx.completeCompletable
import rx.errorCompletable
import rx.mergeCompletables
import user.UserRepository
import app.identity.IdentityDocumentRequirement as NationalIdRequirementPolicy
import scheduling.allNotNull as allOrNull
import scheduling.isPresent
import scheduling.isPresent as isSet
import scheduling.toFloatAmount
import journey.JourneyBookingType
import journey.NordaVan
import journey.JourneyGPayInfo
import journey.JourneyInterruption
import journey.JourneyInterruption.JourneyWaitingInterruption as BookingPendingInterruption
import journey.JourneyInterruption.ChargeCodeInterruption
import journey.JourneyInterruption.ProductInterruption.ProductChangedInterruption
import journey.JourneyInterruption.GooglePayCheckoutNeeded as GooglePayCheckoutInterruption
import journey.JourneyInterruption.IdVerificationInterruption
import journey.JourneyInterruption.JourneyAbortedInterruption
import journey.JourneyInterruption.JourneyFailedInterruption as JourneyBookingInterruption
import journey.JourneyInterruption.JourneyCancelledInterruption
import journey.JourneyInterruption.JourneyClosedInterruption
import journey.JourneyInterruption.JourneyCompletedInterruption
import journey.JourneyInterruption.JourneyEndedInterruption
import journey.JourneyInterruption.ZensaRoInterruption
import journey.JourneyInterruption.JourneyPendingInterruption
import journey.JourneyInterruption.JourneyResumedInterruption
import journey.JourneyInterruption.JourneyReviewInterruption
import journey.JourneyInterruption.JourneyTimeoutInterruption
import journey.JourneyInterruption.LegacyLabelReasonInterruption
import journey.JourneyInterruption.JourneyRetryInterruption as PayWithTerminalInterruption
import journey.JourneyInterruption.PopupInterruption
import journey.JourneyInterruption.LanneVikInterruption
import journey.JourneyPaymentInfo
import app.journey3.JourneyStops
import clock.Clock
import app.flags.AdminFlag
import app.hosts.AdminFlags
import app.journey5.NordaVanUI
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import journey3.IdGenerator
import journey3.JourneyCreator
import kotlin.collections.emptyList as emptyItems

/**
 * Apart from the lazily read remote flag, this class keeps no mutable state of its own, so
 * concurrent callers share only what nordaVanUIResource and the other collaborators hold.
 */
class NordaVanUseCase(
    private val journeyResource: JourneyResource,
    private val nordaVanUIResource: NordaVanUIResource,
    private val getStop: JourneyStops,
    private val idGenerator: IdGenerator,
    private val shouldUserAddNationalId: NationalIdRequirementPolicy,
    private val userResource: UserRepository,
    private val timeProvider: Clock,
    private val enabledAdminFlag: AdminFlags,
    private val getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
    private val gPayResource: GPayResource,
    private val auctionResource: AuctionResource,
) : JourneyCreator {

    /**
     * Lazy evaluation fetches the setting once, on first use by locationCheck, and keeps that
     * value for the life of this instance.
     */
    private val deliveryContactInfoFlag by lazy { getRemoteSettingsUseCase.getBoolean(RemoteSettingKey.DELIVERY_CONTACT_INFO) }

    /**
     * Throws if no user is loaded, because of the non-null assertion. The result is false for any
     * payment method other than GPay, including when the user has none.
     */
    fun isGPayAvailable(): Boolean {
        val hasGPay = userResource.getUser()!!.userPaymentMethod?.isGPay() == true
        return when (hasGPay) {
            // GPay is still to be paid while the current model holds no payment token.
            true -> !nordaVanUIResource.currentModel.paymentInfo?.token.isPresent()
            else -> false
        }
    }

    /**
     * Both estimatedProduct and the user are asserted non-null here, so building throws if either
     * is missing. wait is always 0. gPayInfo is set only when the model holds a token, and it
     * pairs that token with the product's gateway, which may itself be null. Missing labels become
     * an empty list and a missing attribution switch becomes false.
     */
    private fun buildNordaVan(nordaVanUI: NordaVanUI, journeyId: String): NordaVan {
        val gpayGateway = nordaVanUI.estimatedProduct?.paymentConfig?.gPayConfig?.gateway

        return NordaVan(
            id = journeyId,
            startType = nordaVanUI.reservationType,
            startAt = nordaVanUI.scheduledDate,
            vehicleTypeId = nordaVanUI.estimatedProduct!!.id,
            estimationGroupId = nordaVanUI.estimatedProduct!!.groupId,
            wait = 0,
            stops = nordaVanUI.stops,
            chargeCode = nordaVanUI.estimateId,
            attribution = nordaVanUI.attribution,
            labels = nordaVanUI.zensaRo ?: emptyItems(),
            paymentInfo = JourneyPaymentInfo(
                journeyPaymentMethod = userResource.getUser()!!.toPaymentMethodView(),
                gPayInfo = nordaVanUI.paymentInfo?.token?.let { token ->
                    JourneyGPayInfo(token.value, gpayGateway)
                }
            ),
            serviceType = nordaVanUI.serviceType,
            isJourneyForWork = nordaVanUI.attributionEnabled ?: false,
            invoiceAddressId = nordaVanUI.displayedAttribution,
            ralnoRio = nordaVanUI.ralnoRio,
            auctionBid = nordaVanUI.estimatedProduct?.let { product ->
                if (product.isAuctionProduct) {
                    // A bid exists only for an auction product that also has a selected auction
                    // price; for example, a selected price of 1200 becomes AuctionBid(1200,
                    // currency from auctionConfig). auctionConfig is asserted non-null for every
                    // auction product.
                    nordaVanUI.estimateState?.selectedAuctionPrice
                        ?.let {
                            AuctionBid(
                                amount = it,
                                currency = product.auctionConfig!!.currency
                            )
                        }
                } else {
                    // A null bid for non-auction products makes createJourney skip completing the
                    // auction.
                    null
                }

            },
            confirmedOrigin = nordaVanUI.paymentState?.pickup.isSet()
        )
    }

    /**
     * labels is subscribed to only after chargeCode completes, and an error from chargeCode skips
     * it.
     */
    private fun andThen(chargeCode: Completable, labels: Completable): Completable {
        return chargeCode.andThen(labels)
    }

    /**
     * copy keeps every other field of the model and changes only the new-journey flag.
     */
    private fun updateStateFlag(nordaVanUIResource: NordaVanUIResource, newJourneyPressed: Boolean) {
        nordaVanUIResource.currentModel = nordaVanUIResource.currentModel.copy(
            userPressedOnNewJourney = newJourneyPressed
        )
    }

    /**
     * chargeCodeAction is asserted non-null whenever hasChargeCodeWithoutId is true.
     */
    private fun chargeCodeCheck(nordaVanUI: NordaVanUI): Completable {
        return Completable.create { emitter ->
            when (nordaVanUI.hasChargeCodeWithoutId()) {
                true -> emitter.errorCompletable(ChargeCodeInterruption(nordaVanUI.chargeCodeAction!!))
                else -> emitter.completeCompletable()
            }
        }
    }

    /**
     * Compares the model's expiry against the clock's current date at subscription time. An
     * expired model fails with JourneyFailedInterruption, which is imported here as
     * JourneyBookingInterruption.
     */
    private fun gPayCheck(nordaVanUI: NordaVanUI): Completable {
        return Completable.create { emitter ->
            when (nordaVanUI.isExpired(timeProvider.getDate())) {
                true -> emitter.errorCompletable(JourneyBookingInterruption())
                else -> emitter.completeCompletable()
            }
        }
    }

    /**
     * While GPay is pending, this check never completes: it fails with either a checkout request
     * or a product change. It passes only once a token is present or the payment method is not
     * GPay.
     */
    private fun gPayConfigCheck(): Completable {
        return Completable.create { emitter ->
            when (isGPayAvailable()) {
                true -> {
                    val steps = nordaVanUIResource.currentModel.estimateState
                    val price = steps?.estimationPrice
                    val formattedPrice = steps?.estimationFormattedPrice
                    val currency = steps?.estimationCurrencyCode
                    val gateway = steps?.estimatedPaymentConfig?.gPayConfig?.gateway
                    val gatewayMerchantId = steps?.estimatedPaymentConfig?.gPayConfig?.gatewayMerchantId
                    val merchantName = steps?.estimatedPaymentConfig?.gPayConfig?.merchantName
                    // Null when any of the required values is missing
                    val transaction = allOrNull(
                        price,
                        currency,
                        gateway,
                        gatewayMerchantId,
                    )?.let {
                        // The cast positions follow the argument order of allOrNull: 0 is price, 1
                        // is currency, 2 is gateway and 3 is merchant id. The formatted price and
                        // merchant name are optional and fall back to empty strings.
                        PaymentTransaction(
                            totalPrice = (it[0] as Int).toFloatAmount().toString(),
                            totalPriceLabel = formattedPrice.orEmpty(),
                            currencyCode = it[1] as String,
                            countryCode = userResource.getUser()!!.country.orEmpty(),
                            gateway = it[2] as String,
                            gatewayMerchantId = it[3] as String,
                            merchantName = merchantName.orEmpty(),
                        )
                    }

                    // A null transaction means at least one of price, currency, gateway or
                    // merchant id was missing from estimateState.
                    if (transaction == null) {
                        emitter.errorCompletable(ProductChangedInterruption(nordaVanUIResource.currentModel.estimatedProduct))
                    } else {
                        emitter.errorCompletable(GooglePayCheckoutInterruption(transaction))
                    }
                }

                else -> emitter.completeCompletable()
            }
        }
    }

    /**
     * This check applies only while GPay is pending. A missing gateway or merchant id fails as
     * unavailable. Present values with a GPay status that is not enabled, or with no status at
     * all, fail as required. All other cases pass.
     */
    private fun gPayGatewayCheck(): Completable {
        return Completable.create { emitter ->
            val steps = nordaVanUIResource.currentModel.estimateState
            val gPayGateway = steps?.estimatedPaymentConfig?.gPayConfig?.gateway
            val gPayMerchantId = steps?.estimatedPaymentConfig?.gPayConfig?.gatewayMerchantId

            when (isGPayAvailable()) {
                true -> when {
                    gPayGateway != null && gPayMerchantId != null -> when (gPayResource.getStatus()?.config?.isEnabled() == true) {
                        true -> emitter.completeCompletable()
                        else -> emitter.errorCompletable(JourneyInterruption.ProductInterruption.ProductRequiredInterruption(nordaVanUIResource.currentModel.estimatedProduct))
                    }

                    else -> emitter.errorCompletable(JourneyInterruption.ProductInterruption.ProductUnavailableInterruption(nordaVanUIResource.currentModel.estimatedProduct))
                }

                else -> emitter.completeCompletable()
            }
        }
    }

    /**
     * promptForIdVerification is asserted non-null whenever hasPromptForIdVerification is true.
     */
    private fun idVerificationCheck(nordaVanUI: NordaVanUI): Completable {
        return Completable.create { emitter ->
            when (nordaVanUI.hasPromptForIdVerification()) {
                true -> emitter.errorCompletable(IdVerificationInterruption(nordaVanUI.promptForIdVerification!!))
                else -> emitter.completeCompletable()
            }
        }
    }

    /**
     * Any popup on the model blocks the booking and carries that popup in the interruption.
     */
    private fun estimateCheck(nordaVanUI: NordaVanUI): Completable {
        return Completable.create { emitter ->
            when (nordaVanUI.popupDisplay != null) {
                true -> emitter.errorCompletable(PopupInterruption(nordaVanUI.popupDisplay!!))
                else -> emitter.completeCompletable()
            }
        }
    }

    /**
     * An incomplete route fails with JourneyPendingInterruption.
     */
    private fun notReadyCheck(nordaVanUI: NordaVanUI): Completable {
        return Completable.create { emitter ->
            when (nordaVanUI.hasCompleteRoute()) {
                false -> emitter.errorCompletable(JourneyPendingInterruption())
                else -> emitter.completeCompletable()
            }
        }
    }

    /**
     * Empty labels take precedence over a legacy unfinished action. The legacy interruption passes
     * both legacy actions as they are, so either may be null.
     */
    private fun journeyLabelCheck(nordaVanUI: NordaVanUI): Completable {
        return Completable.create { emitter ->
            when (nordaVanUI.hasEmptyLabels()) {
                true -> emitter.errorCompletable(ZensaRoInterruption((nordaVanUI.journeyLabelAction!!)))
                else -> when (nordaVanUI.hasLegacyUnfinishedAction()) {
                    true -> {
                        val labels = nordaVanUI.legacyJourneyLabelAction
                        val reason = nordaVanUI.legacyJourneyReasonAction
                        emitter.errorCompletable(LegacyLabelReasonInterruption(labels, reason))
                    }

                    else -> emitter.completeCompletable()
                }
            }
        }
    }

    /**
     * A model over its price limit fails with JourneyEndedInterruption.
     */
    private fun userCheck(nordaVanUI: NordaVanUI): Completable {
        return Completable.create { emitter ->
            when (nordaVanUI.hasExceededPriceLimit()) {
                true -> emitter.errorCompletable(JourneyEndedInterruption())
                else -> emitter.completeCompletable()
            }
        }
    }

    /**
     * The check passes only when the origin is accurate within the remote maximum and the admin
     * flag is off. Turning the flag on forces JourneyTimeoutInterruption even for an accurate
     * origin.
     */
    private fun confirmPickupCheck(nordaVanUI: NordaVanUI): Completable {
        return Completable.create { emitter ->
            val forceConfirmPickup = enabledAdminFlag.isFlagEnabled(AdminFlag.ForceNextConfirmPickup)
            val maxAccuracy = getRemoteSettingsUseCase.get(RemoteSettingKey.MAX_ACCURACY_TO_SKIP_CONFIRM_PICKUP).toFloat()
            when (nordaVanUI.isOriginAccurateWithin(maxAccuracy) && !forceConfirmPickup) {
                true -> emitter.completeCompletable()
                else -> emitter.errorCompletable(JourneyTimeoutInterruption())
            }
        }
    }

    /**
     * Only users who can add a payment method are checked, so users who cannot always pass.
     */
    private fun paymentExpiryCheck(): Completable {
        return Completable.create { emitter ->
            val user = userResource.getUser()!!
            val paymentMethod = user.userPaymentMethod
            when (user.canAddPaymentMethod && user.isSelectedPaymentMethodExpired()) {
                true -> emitter.errorCompletable(JourneyAbortedInterruption())
                else -> emitter.completeCompletable()
            }
        }
    }

    /**
     * The cases are tested in order: no method gives Completed, a method with a null or blank id
     * gives Review, and an unavailable method gives Closed. Users who cannot add a payment method
     * pass all three.
     */
    private fun paymentMethodCheck(): Completable {
        return Completable.create { emitter ->
            val user = userResource.getUser()!!
            val paymentMethod = user.userPaymentMethod
            val paymentMethodId = paymentMethod?.id
            when {
                user.canAddPaymentMethod && !user.hasPaymentMethod -> emitter.errorCompletable(JourneyCompletedInterruption())
                user.canAddPaymentMethod && paymentMethodId.isNullOrBlank() -> emitter.errorCompletable(
                    JourneyReviewInterruption()
                )

                user.canAddPaymentMethod && user.isSelectedPaymentMethodUnavailable() -> emitter.errorCompletable(
                    JourneyClosedInterruption()
                )

                else -> emitter.completeCompletable()
            }
        }
    }

    /**
     * promptForLanneVik is asserted non-null whenever hasPromptForSelfie is true.
     */
    private fun selfieCheck(nordaVanUI: NordaVanUI): Completable {
        return Completable.create { emitter ->
            when (nordaVanUI.hasPromptForSelfie()) {
                true -> emitter.errorCompletable(LanneVikInterruption(nordaVanUI.promptForLanneVik!!))
                else -> emitter.completeCompletable()
            }
        }
    }

    /**
     * A model that needs payment confirmation fails with JourneyResumedInterruption.
     */
    private fun pendingCheck(nordaVanUI: NordaVanUI): Completable {
        return Completable.create { emitter ->
            when (nordaVanUI.needsPaymentConfirmation()) {
                true -> emitter.errorCompletable(JourneyResumedInterruption())
                else -> emitter.completeCompletable()
            }
        }
    }

    /**
     * The policy decides from the model's refinements. A required document fails with
     * JourneyRetryInterruption, which is imported as PayWithTerminalInterruption.
     */
    private fun nationalIdCheck(nordaVanUI: NordaVanUI): Completable {
        return Completable.create { emitter ->
            when (shouldUserAddNationalId.isIdentityDocumentRequired(nordaVanUI.refinements)) {
                true -> emitter.errorCompletable(PayWithTerminalInterruption())
                else -> emitter.completeCompletable()
            }
        }
    }

    /**
     * The check fails only when contacts are missing and the remote delivery-contact setting is
     * also on.
     */
    private fun locationCheck(nordaVanUI: NordaVanUI): Completable {
        return Completable.create { emitter ->
            when (nordaVanUI.hasMissingContacts() && isDeliveryContactInfoEnabled()) {
                true -> emitter.errorCompletable(JourneyCancelledInterruption())
                else -> emitter.completeCompletable()
            }
        }
    }

    /**
     * A model without an estimated product fails with JourneyWaitingInterruption, imported as
     * BookingPendingInterruption.
     */
    private fun waitCheck(nordaVanUI: NordaVanUI): Completable {
        return Completable.create { emitter ->
            when (nordaVanUI.hasEstimateProduct()) {
                false -> emitter.errorCompletable(BookingPendingInterruption())
                else -> emitter.completeCompletable()
            }
        }
    }

    /**
     * Checks run one after another and the first error ends the chain with its interruption, so
     * later checks never run. Checks given nordaVanUI read the model captured when
     * validation started. The GPay checks read currentModel when they are subscribed to.
     */
    private fun validateSteps(nordaVanUI: NordaVanUI): Completable {
        // Every check object is built here, but each body runs only when the chain reaches it.
        // gPayConfigCheck fails whenever GPay is pending, so placing it last means a checkout is
        // requested only after all other checks have passed.
        return chargeCodeCheck(nordaVanUI)
            .andThen(journeyLabelCheck(nordaVanUI))
            .andThen(paymentMethodCheck())
            .andThen(paymentExpiryCheck())
            .andThen(nationalIdCheck(nordaVanUI))
            .andThen(idVerificationCheck(nordaVanUI))
            .andThen(selfieCheck(nordaVanUI))
            .andThen(notReadyCheck(nordaVanUI))
            .andThen(waitCheck(nordaVanUI))
            .andThen(estimateCheck(nordaVanUI))
            .andThen(gPayGatewayCheck())
            .andThen(locationCheck(nordaVanUI))
            .andThen(pendingCheck(nordaVanUI))
            .andThen(confirmPickupCheck(nordaVanUI))
            .andThen(userCheck(nordaVanUI))
            .andThen(gPayCheck(nordaVanUI))
            .andThen(gPayConfigCheck())
    }

    /**
     * RESERVED bookings go to createJourneyStream, and every other start type goes to
     * createJourneyRequest.
     */
    private fun createForType(nordaVan: NordaVan): Observable<Journey> {
        return when (nordaVan.startType) {
            JourneyBookingType.RESERVED -> journeyResource.createJourneyStream(nordaVan)
            else -> journeyResource.createJourneyRequest(nordaVan)
        }
    }

    /**
     * currentModel is read when this method is called, both for validation and for stop
     * resolution. singleOrError makes an empty or multi-item stops stream an error of the chain.
     */
    private fun prepareNordaVan(journeyId: String): Single<NordaVan> {
        return validateSteps(nordaVanUIResource.currentModel)
            .andThen(getStop.resolveJourneyStops(nordaVanUIResource.currentModel).singleOrError())
            .map {
                // Must run before buildNordaVan, which reads stops from currentModel.
                nordaVanUIResource.updateStops(it)
                // journeyId is the id generated in createJourney, so the built NordaVan and the
                // later auction completion share it.
                buildNordaVan(nordaVanUIResource.currentModel, journeyId)
            }
    }

    /**
     * Returns the cached lazy value, so changes to the remote setting after first use are not
     * seen.
     */
    private fun isDeliveryContactInfoEnabled() = deliveryContactInfoFlag

    /**
     * A fresh id is generated on every call and used for the built creation. The auction is
     * completed with the id of the creation that was sent.
     */
    override fun createJourney(nordaVan: NordaVan?): Observable<Journey> {
        // The id is generated even when a NordaVan is passed in; that path keeps the NordaVan's
        // own id.
        val journeyId = idGenerator.generateId()
        // This stays null unless preparation succeeds. Both handlers below compare against it, so
        // with a null value they leave the model alone.
        var previousTimeMillis: Long? = null
        // The default of true is replaced by the model's flag before creation starts.
        var isNewJourneyPressed = true
        // A supplied NordaVan skips every check and stop resolution.
        val prepareOriginal: Single<NordaVan> = when {
            nordaVan != null -> Single.just(nordaVan)
            else -> prepareNordaVan(journeyId)
        }

        return prepareOriginal
            .doOnSuccess {
                isNewJourneyPressed = nordaVanUIResource.currentModel.userPressedOnNewJourney
                updateStateFlag(nordaVanUIResource, false)
                previousTimeMillis = nordaVanUIResource.currentModel.creationTimeMillis
            }
            .flatMapObservable { resolvedNordaVan ->
                createForType(resolvedNordaVan)
                    .doOnNext {
                        val currentTimeMillis = nordaVanUIResource.currentModel.creationTimeMillis

                        // Only touch the UI state if it still belongs to this creation request
                        if (previousTimeMillis != null && currentTimeMillis == previousTimeMillis) {
                            // For example, if 1000 was saved here but a later request changed
                            // creationTimeMillis to 2000, the reset is skipped. doOnNext runs for
                            // every emission, so a RESERVED stream that emits several journeys
                            // repeats the reset and the auction completion for each one.
                            nordaVanUIResource.reset()
                        }

                        if (resolvedNordaVan.auctionBid != null) {
                            // The subscription has empty handlers and is not tied to the returned
                            // observable, so its outcome never reaches the caller.
                            mergeCompletables(auctionResource.completeAuction(resolvedNordaVan.id)).subscribe({}, {})
                        }
                    }.doOnError {
                        // Errors from the creation call restore the saved flag, but only when the
                        // model still has the creation time captured for this request.
                        val currentTimeMillis = nordaVanUIResource.currentModel.creationTimeMillis

                        if (previousTimeMillis != null && currentTimeMillis == previousTimeMillis) {
                            updateStateFlag(nordaVanUIResource, isNewJourneyPressed)
                        }
                    }
            }
    }
}
