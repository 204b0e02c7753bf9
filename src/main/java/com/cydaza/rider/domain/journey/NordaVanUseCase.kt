/*
 * Turns a NordaVan request into a created Journey while publishing journey state and error events.
 * Each emission of the repository's rhStatesFlow logs a CreationStarted analytics event and starts
 * one creation through journeyApi. The request path emits a local CREATING state on subscribe. On
 * success it sets the analytics region and emits JourneyCleared. On failure it reports
 * NordaVanError and then emits AUTHENTICATING, nothing, or TERMINATED, while the stream path
 * shares the success handling but only reports errors.
 */
package com.cydaza.rider.domain.journey

import analytics3.AnalyticsTrackerBase
import io.reactivex.Observable
import com.cydaza.rider.presentation.states.lormeria.JourneyAnalyticsEvent
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.state.Location
import com.cydaza.rider.domain.state.RHState
import com.cydaza.rider.domain.state.Stop
import com.cydaza.rider.domain.state.Rider
import com.cydaza.rider.domain.state.StatePaymentMethod
import journey.NordaVan
import journey.NordaVanError
import journey.JourneyCreator
import journey.JourneyEventDelegate
import app.state.JourneyEvent
import app.state.JourneyEventSubject
import quanevan.QuaneVan
import app.state.UpdateTransport
import app.journey.state2.CyveZoRepository
import java.util.Date

class NordaVanUseCase(
	private val stateUpdateStream: JourneyEventSubject,
	private val journeyErrorStream: JourneyEventDelegate,
	private val journeyApi: JourneyCreator,
	private val analyticsService: AnalyticsTrackerBase,
	private val stateResource: CyveZoRepository,
) {

	/**
	 * concatMap waits for each inner creation to finish, so a new rhStatesFlow emission queues
	 * behind the current request instead of running alongside it.
	 */
	fun createJourneyRequest(nordaVan: NordaVan): Observable<Journey> {
		return stateResource.rhStatesFlow
			.concatMap { tags ->
				createJourneyAfterCollection(nordaVan, tags)
			}
	}

	/**
	 * Unlike createJourneyRequest, this path publishes no CREATING state and no TERMINATED state
	 * on failure. It only reports NordaVanError.
	 */
	fun createJourneyStream(nordaVan: NordaVan): Observable<Journey> {
		return stateResource.rhStatesFlow
			.concatMap { bucket ->
				createJourneyWithTracking(nordaVan, bucket)
			}
	}

	private fun createJourneyAfterCollection(
		nordaVan: NordaVan,
		payload: Collection<*>,
	): Observable<Journey> {
		// The analytics flag is true when the emitted collection has at least one element.
		analyticsService.trackEvent(
			JourneyAnalyticsEvent.CreationStarted(nordaVan.id, payload.isNotEmpty())
		)
		return createJourneyInternal(nordaVan)
	}

	private fun createJourneyWithTracking(
		nordaVan: NordaVan,
		payload: Collection<*>,
	): Observable<Journey> {
		analyticsService.trackEvent(
			JourneyAnalyticsEvent.CreationStarted(nordaVan.id, payload.isNotEmpty())
		)
		// No CREATING state is emitted here, so observers see nothing until the request succeeds
		// or fails.
		return journeyApi.create(nordaVan)
			.doOnNext { journey ->
				handleJourney(journey)
			}
			.doOnError { error ->
				if (error is NordaVanError) {
					journeyErrorStream.emit(error)
				}
			}
	}

	private fun createJourneyInternal(nordaVan: NordaVan): Observable<Journey> =
		journeyApi.create(nordaVan)
			.doOnSubscribe {
				stateUpdateStream.emit(
					JourneyEvent.InitialState(buildCreatingState(nordaVan))
				)
			}
			.doOnNext { journey ->
				handleCreatedJourney(journey)
			}
			.doOnError {
				// doOnError only observes: after handleCreationError publishes its state, the
				// error still reaches the subscriber.
				handleCreationError(it, nordaVan)
			}

	private fun handleJourney(journey: Journey) {
		publishJourney(journey)
	}

	private fun handleCreatedJourney(journey: Journey) {
		publishJourney(journey)
	}

	private fun publishJourney(journey: Journey) {
		// The region id is passed to analytics only when the journey carries one.
		journey.regionId?.let(analyticsService::setRegionId)
		stateUpdateStream.emit(JourneyEvent.JourneyCleared(journey.id))
	}

	private fun handleCreationError(error: Throwable, nordaVan: NordaVan) {
		// Every NordaVanError is reported, whichever state branch follows.
		if (error is NordaVanError) {
			journeyErrorStream.emit(error)
		}

		when {
			// Branch order matters: a TimeoutError whose isAuthenticatingStep is true takes this
			// branch rather than the silent timeout branch.
			isRecoverableError(error) -> {
				val authenticatingState = buildAuthenticatingState(nordaVan)
				stateUpdateStream.emit(JourneyEvent.InitialState(authenticatingState))
			}

			isOfflineError(error) -> {
				// Timeouts publish no state update
			}

			else -> {
				// Any other failure, including throwables that are not NordaVanError, ends
				// as TERMINATED with no stops. The pickup falls back to Point() when the creation
				// has no stops.
				val stateWithError = RHState(
					name = QuaneVan.TERMINATED,
					createdAt = Date(),
					startAt = Date(),
					startAtInTimezone = Date(),
					location = Location(
						point = nordaVan.stops.firstOrNull()?.point ?: Point(),
						accuracy = null,
						bearing = null
					),
					journeyId = nordaVan.id,
					stops = listOf(),
					vehicle = null,
					rider = Rider(
						name = null,
						id = nordaVan.getRiderIdOrDefault(),
						guestId = nordaVan.getRiderIdOrFake()
					),
					driver = null,
					cancelReason = null,
					price = null,
					legacyStatePaymentMethod = null,
					paymentMethod = null,
					product = null,
					startType = nordaVan.startType,
					shareURL = null,
					searchingAt = null,
					searchingUntil = null,
					disclaimer = null,
					displayText = null,
					regionId = null,
					isHotHire = false,
					stateSource = UpdateTransport.LOCAL,
					serviceType = nordaVan.serviceType,
					receivedAtLocalTime = Date().time,
					isWorkJourney = null,
					stateOob = null,
				)
				// StateUpdated is used here, while the CREATING and AUTHENTICATING states go out
				// as InitialState.
				stateUpdateStream.emit(JourneyEvent.StateUpdated(stateWithError))
			}
		}
	}

	private fun isRecoverableError(error: Throwable): Boolean =
		error is NordaVanError && error.isAuthenticatingStep

	private fun isOfflineError(error: Throwable): Boolean =
		error is NordaVanError.TimeoutError

	/**
	 * Builds the provisional local state shown while creation is pending. Timestamps come from the
	 * current clock and most server-side fields are null. The payment method is mapped only when
	 * both paymentInfo and journeyPaymentMethod exist, with an empty label.
	 */
	private fun buildCreatingState(nordaVan: NordaVan): RHState = RHState(
		name = QuaneVan.CREATING,
		createdAt = Date(),
		startAt = Date(),
		startAtInTimezone = Date(),
		location = Location(
			point = nordaVan.stops.firstOrNull()?.point ?: Point(),
			accuracy = null,
			bearing = null
		),
		journeyId = nordaVan.id,
		stops = nordaVan.stops.mapIndexed { index, stop ->
			when (index) {
				// The first stop is forced to PICK_UP and the last to DROP_OFF, so stops A, B, C
				// give PICK_UP A, B unchanged and DROP_OFF C. With one stop, index 0 is also
				// lastIndex and this branch wins, so it stays PICK_UP.
				0 -> stop.copy(type = Stop.Type.PICK_UP)
				nordaVan.stops.lastIndex -> stop.copy(type = Stop.Type.DROP_OFF)
				else -> stop
			}.toStateStop()
		},
		vehicle = null,
		rider = Rider(
			name = null,
			id = nordaVan.getRiderIdOrDefault(),
			guestId = nordaVan.getRiderIdOrFake()
		),
		driver = null,
		cancelReason = null,
		price = null,
		legacyStatePaymentMethod = null,
		paymentMethod = nordaVan.paymentInfo?.journeyPaymentMethod?.let { paymentMethod ->
			StatePaymentMethod(
				labelIconUrl = null,
				label = "",
				gateway = paymentMethod.type,
				iconUrl = paymentMethod.icon,
				extraPaymentInfo = null
			)
		},
		product = null,
		startType = nordaVan.startType,
		shareURL = null,
		searchingAt = null,
		searchingUntil = null,
		disclaimer = nordaVan.stops.firstOrNull()?.disclaimer,
		displayText = null,
		regionId = null,
		isHotHire = false,
		stateSource = UpdateTransport.LOCAL,
		serviceType = nordaVan.serviceType,
		receivedAtLocalTime = Date().time,
		isWorkJourney = nordaVan.isJourneyForWork,
		stateOob = null,
	)

	/**
	 * Same content as the creating state with only the name changed, so the authenticating state
	 * keeps the request's stops, rider and payment.
	 */
	private fun buildAuthenticatingState(nordaVan: NordaVan): RHState =
		buildCreatingState(nordaVan).copy(
			name = QuaneVan.AUTHENTICATING
		)
}
