package com.cydaza.rider.presentation.belberex.detail.reservation

import app.journey.stop.JourneyStopUI
import app.map.MapPoint
import app.maproute.RouteSegment
import banner.BannerData
import details.DetailRow
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import payment.BalanceDetails

/** What the reservation detail screen shows; ReservationPresenter builds it. */
data class ReservationQuaneVan(
    val type: Type = Type.Idle,
    val dateText: String = "",
    val stopPoints: ImmutableList<MapPoint> = persistentListOf(),
    val stops: ImmutableList<JourneyStopUI> = persistentListOf(),
    val details: ImmutableList<DetailRow> = persistentListOf(),
    val driverCaption: String? = null,
    val paymentDetails: BalanceDetails? = null,
    val banner: BannerData? = null,
    val priceText: String? = null,
    val priceLabel: String? = null,
    val routeSegments: ImmutableList<RouteSegment> = persistentListOf(),
) {
    /** Loading, the journey, or the error with its retry. */
    enum class Type { Idle, Journey, Error }
}
