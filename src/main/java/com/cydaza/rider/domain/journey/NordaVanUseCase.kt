package com.cydaza.rider.domain.journey

import analytics3.AnalyticsTrackerBase
import be0.r_2
import com.cydaza.rider.presentation.states.lormeria.JourneyAnalyticsEvent
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.state.Location
import com.cydaza.rider.domain.state.RHState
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
	 * Each emission of the states flow starts its own creation call. Only whether the collection
	 * is empty reaches the start event.
	 */
	fun createJourneyRequest(nordaVan: NordaVan): r_2<Journey> {
		return stateResource.rhStatesFlow()
			.concatMap { tags ->
				createJourneyAfterCollection(nordaVan, tags)
			}
	}

	/**
	 * Unlike createJourneyRequest, this path publishes no CREATING state and no TERMINATED state
	 * on failure. It only reports NordaVanError.
	 */
	fun createJourneyStream(nordaVan: NordaVan): r_2<Journey> {
		return stateResource.rhStatesFlow()
			.concatMap { bucket ->
				createJourneyWithTracking(nordaVan, bucket)
			}
	}

	private fun createJourneyAfterCollection(
		nordaVan: NordaVan,
		payload: Collection<*>,
	): r_2<Journey> {
		analyticsService.trackEvent(
			JourneyAnalyticsEvent.CreationStarted(nordaVan.id, payload.isNotEmpty())
		)
		return createJourneyInternal(nordaVan)
	}

	private fun createJourneyWithTracking(
		nordaVan: NordaVan,
		payload: Collection<*>,
	): r_2<Journey> {
		analyticsService.trackEvent(
			JourneyAnalyticsEvent.CreationStarted(nordaVan.id, payload.isNotEmpty())
		)
		return journeyApi.create(nordaVan)
			.doOnNext { journey ->
				handleJourney(journey)
			}
			.doOnError { error ->
				if (error is NordaVanError) {
					journeyErrorStream.report(error)
				}
			}
	}

	private fun createJourneyInternal(nordaVan: NordaVan): r_2<Journey> =
		journeyApi.create(nordaVan)
			.doOnSubscribe {
				// Published on subscription, before the API returns any result.
				stateUpdateStream.publish(
					JourneyEvent.InitialState(buildCreatingState(nordaVan))
				)
			}
			.doOnNext { journey ->
				handleCreatedJourney(journey)
			}
			.doOnError {
				handleCreationError(it, nordaVan)
			}

	private fun handleJourney(journey: Journey) {
		publishJourney(journey)
	}

	private fun handleCreatedJourney(journey: Journey) {
		publishJourney(journey)
	}

	private fun publishJourney(journey: Journey) {
		// A null regionId leaves the tracker's region unchanged.
		journey.regionId?.let(analyticsService::setRegionId)
		stateUpdateStream.publish(JourneyEvent.JourneyCleared(journey.id))
	}

	private fun handleCreationError(error: Throwable, nordaVan: NordaVan) {
		// Every NordaVanError is reported, whichever state branch follows.
		if (error is NordaVanError) {
			journeyErrorStream.report(error)
		}

		when {
			// Order matters: an authenticating-step error lands here even if it is also a timeout.
			isRecoverableError(error) -> {
				val authenticatingState = buildAuthenticatingState(nordaVan)
				stateUpdateStream.publish(JourneyEvent.InitialState(authenticatingState))
			}

			isOfflineError(error) -> {
				// Timeouts publish no state update
			}

			else -> {
				// Any other failure, including throwables that are not NordaVanError, ends
				// as TERMINATED with no stops. The pickup falls back to Point() when the creation
				// has no stops.
				val stateWithError = RHState(
					state = QuaneVan.TERMINATED,
					creationDate = Date(),
					lastUpdate = Date(),
					targetDate = Date(),
					pickUp = Location(
						point = nordaVan.stops.firstOrNull()?.point ?: Point(),
						vehicleImpaired = null,
						meetingPoint = null
					),
					id = nordaVan.id,
					stops = listOf(),
					fare = null,
					rider = Rider(
						id = nordaVan.getRiderIdOrDefault(),
						guestId = nordaVan.getRiderIdOrFake()
					),
					paymentMethod = null,
					passengerId = null,
					voucher = null,
					serviceCategory = nordaVan.startType,
					contact = null,
					surgeInformation = null,
					disclaimer = null,
					dispatchFailureReason = null,
					vehicleTypeFilter = null,
					isPrebooking = false,
					updateSource = UpdateTransport.LOCAL,
					serviceType = nordaVan.serviceType,
					minutesAwayUpdatedAt = Date().time,
					isJourneyForWork = null,
				)
				stateUpdateStream.publish(JourneyEvent.StateUpdated(stateWithError))
			}
		}
	}

	private fun isRecoverableError(error: Throwable): Boolean =
		error is NordaVanError && error.isAuthenticatingStep()

	private fun isOfflineError(error: Throwable): Boolean =
		error is NordaVanError.TimeoutError

	/**
	 * Local snapshot taken at call time, with every date set to now. Of the payment method, only
	 * gatewayType and icon are carried.
	 */
	private fun buildCreatingState(nordaVan: NordaVan): RHState = RHState(
		state = QuaneVan.CREATING,
		creationDate = Date(),
		lastUpdate = Date(),
		targetDate = Date(),
		pickUp = Location(
			point = nordaVan.stops.firstOrNull()?.point ?: Point(),
			vehicleImpaired = null,
			meetingPoint = null
		),
		id = nordaVan.id,
		stops = nordaVan.stops.mapIndexed { index, stop ->
			when (index) {
				// A single stop matches only index 0, so it becomes PICK_UP with no DROP_OFF.
				// Middle stops keep their own type.
				0 -> stop.copy(type = Stop.Type.PICK_UP)
				nordaVan.stops.lastIndex -> stop.copy(type = Stop.Type.DROP_OFF)
				else -> stop
			}.toStateStop()
		},
		fare = null,
		rider = Rider(
			id = nordaVan.getRiderIdOrDefault(),
			guestId = nordaVan.getRiderIdOrFake()
		),
		paymentMethod = nordaVan.paymentInfo?.paymentMethod?.let { paymentMethod ->
			StatePaymentMethod(
				lastFourDigits = null,
				name = null,
				gatewayType = paymentMethod.gatewayType,
				icon = paymentMethod.icon,
				monthlyLimit = null
			)
		},
		passengerId = null,
		voucher = null,
		serviceCategory = nordaVan.startType,
		contact = null,
		surgeInformation = null,
		disclaimer = nordaVan.stops.firstOrNull()?.disclaimer,
		dispatchFailureReason = null,
		vehicleTypeFilter = null,
		isPrebooking = false,
		updateSource = UpdateTransport.LOCAL,
		serviceType = nordaVan.serviceType,
		minutesAwayUpdatedAt = Date().time,
		isJourneyForWork = nordaVan.isJourneyForWork
	)

	/**
	 * Same as the CREATING snapshot with fresh timestamps, differing only in state.
	 */
	private fun buildAuthenticatingState(nordaVan: NordaVan): RHState =
		buildCreatingState(nordaVan).copy(
			state = QuaneVan.AUTHENTICATING
		)
}
