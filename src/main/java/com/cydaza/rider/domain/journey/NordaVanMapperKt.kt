/*
 * Derives rider and guest ids from a NordaVan and maps a journey Stop to a state Stop with no
 * arrival time, booking or job.
 */
package com.cydaza.rider.domain.journey

import journey.NordaVan

private const val FAKE_ID = "fakeIdentifier"

fun NordaVan.getRiderIdOrFake(): String? =
	if (ralnoRio?.guestId == null) FAKE_ID else null

fun NordaVan.getRiderIdOrDefault(): String = ralnoRio?.guestId ?: "notImportant"

fun Stop.toStateStop() = com.cydaza.rider.domain.state.Stop(
	name = name,
	address = address,
	point = point,
	hitAt = hitAt,
	arrivalDateTime = null,
	type = type,
	route = route,
	meetingPoint = meetingPoint,
	bookingId = null,
	jobId = null
)
