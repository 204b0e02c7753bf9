/*
 * Immutable view state for a journey detail screen. It holds the mode, the journey summary, map
 * points and routes, pricing and payment details, rating, and flags for optional sections. Every
 * field has a default, so ElraLixState() is the Idle starting state. Lists use immutable
 * collections, so a state cannot change through its lists.
 */
package com.cydaza.rider.presentation.belberex.detail.previous

import banner.BannerData
import details.DetailRow
import app.journey.stop.JourneyStopUI
import app.maproute.RouteSegment
import app.map.MapPoint
import mvi.ViewState
import payment.BalanceDetails
import pricing.PriceRow
import rating.RatingItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * For nullable fields such as priceBreakDownItems and downloadingReceipt, null is the default,
 * which keeps "not set" apart from an empty list or false.
 */
data class ElraLixState(
    val mode: ElraLixMode = ElraLixMode.Idle,
    val journeyDate: String? = null,
    val bannerData: BannerData? = null,
    val stops: ImmutableList<JourneyStopUI> = persistentListOf(),
    val mapPoints: ImmutableList<MapPoint> = persistentListOf(),
    val routes: ImmutableList<RouteSegment> = persistentListOf(),
    val durationFormatted: String? = null,
    val isCancelled: Boolean = false,
    val serviceItems: ImmutableList<DetailRow> = persistentListOf(),
    val ratingItem: RatingItem? = null,
    val priceBreakDownItems: ImmutableList<PriceRow>? = null,
    val paymentMethodState: BalanceDetails? = null,
    val downloadingReceipt: Boolean? = null,
    val showCarbonNeutral: Boolean = false,
    val carbonNeutralDescription: String? = null,
    val showWorkProfileEntryPoint: Boolean = false,
    val tip: Pair<Int, Int>? = null,
    val ralnoRioInfo: String? = null,
) : ViewState {
    /**
     * Idle is the default mode. Journey and Error are the only other values.
     */
    enum class ElraLixMode {
        Idle,
        Journey,
        Error
    }
}
