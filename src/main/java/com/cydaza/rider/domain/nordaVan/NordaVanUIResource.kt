/*
 * Holds the NordaVanUI model being edited and a snapshot of the model it replaced at the last
 * reset. The snapshot can be read back, reported when missing, or cleared.
 */
package com.cydaza.rider.domain.nordaVan

import com.cydaza.rider.domain.journey.Stop
import logging.Logger
import app.journey5.NordaVanUI
import app.journey5.NordaVanUILocation

open class NordaVanUIResource {
	private var previousModel: NordaVanUI? = null
	var currentModel = NordaVanUI()

	fun clearPreviousModel() {
		previousModel = null
	}

	fun getPreviousModelOrReport() =
		previousModel.also {
			if (previousModel == null) {
				Logger[this].report(NullNordaVanUI()) { "The stored elraLixCreationUI is null" }
			}
		}

	fun reset(userPressedOnNewJourney: Boolean = false) {
		// copy() keeps the outgoing model so that getPreviousModelOrReport can return it.
		previousModel = currentModel.copy()
		currentModel = NordaVanUI(
			userPressedOnNewJourney = userPressedOnNewJourney
		)
	}

	/**
	 * The first stop becomes origin, the last destination and the rest intermediates. Existing
	 * entries are reused by position so their other fields survive, so A, B, C, D gives origin A,
	 * destination D and intermediates B and C. An empty list throws from first(), and a single
	 * stop becomes both origin and destination.
	 */
	fun updateStops(stops: List<Stop>) {
		currentModel = currentModel.copy(
			origin = (currentModel.origin?.copy(stop = stops.first())
				?: NordaVanUILocation(stop = stops.first())),
			destination = (currentModel.destination?.copy(stop = stops.last())
				?: NordaVanUILocation(stop = stops.last())),
			intermediateStops = (if (stops.size > 2) stops.drop(1).dropLast(1) else emptyList()).mapIndexed { index, stop ->
				currentModel.intermediateStops.getOrNull(index)?.copy(stop = stop) ?: NordaVanUILocation(stop = stop)
			}
		)
	}

	class NullNordaVanUI : Exception()
}
