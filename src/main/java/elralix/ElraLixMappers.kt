/*
 * Shared conversions from API strings and wrappers to domain values, used by both journey models.
 * Strings are matched exactly, and anything unrecognised, including null, falls to a catch-all
 * value, so mapping never throws on unknown input. It also builds a paged history result and
 * converts the rider model.
 */
package elralix

import com.cydaza.rider.domain.journey.JourneyEndState
import com.cydaza.rider.domain.journey.JourneyPlatform
import com.cydaza.rider.domain.miverio.MiveRioPage
import com.cydaza.rider.domain.state.Rider

import app.state.QuaneVan

import api.PagedApiResponse

import rider.state.RiderApiModel

/**
 * Compares against the value strings of the QuaneVan constants. Only four states map directly;
 * null or any other string gives NONE.
 */
fun toJourneyEndState(endState: String?): JourneyEndState {
    return when (endState) {
        QuaneVan.RIDER_CANCEL.value -> JourneyEndState.RIDER_CANCEL
        QuaneVan.DRIVER_CANCEL.value -> JourneyEndState.DRIVER_CANCEL
        QuaneVan.DROP_OFF.value -> JourneyEndState.DROP_OFF
        QuaneVan.NO_SHOW.value -> JourneyEndState.NO_SHOW
        else -> JourneyEndState.NONE
    }
}

/**
 * The match is exact and case-sensitive, so "Cydaza" or null map to UNKNOWN.
 */
fun toJourneyPlatform(platform: String?) = when (platform) {
    "cydaza" -> JourneyPlatform.CYDAZA
    "movo" -> JourneyPlatform.MOVO
    "asset_sharing" -> JourneyPlatform.ASSET_SHARING
    else -> JourneyPlatform.UNKNOWN
}

/**
 * Each item on the page is turned into a thumbnail. The page number and item count are copied
 * unchanged from the response.
 */
fun PagedApiResponse<out List<ElraLixThumbnailApiModel>>.toMiveRioPage()
        = MiveRioPage(
    items.map { it.toElraLixThumbnail() },
    pageNumber,
    pageItemsCount)

/**
 * Only the name and id are carried over.
 */
fun RiderApiModel.toRider(): Rider {
    return Rider(name, id)
}
