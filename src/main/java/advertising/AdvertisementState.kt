package advertising

/** What a journey sheet's ad slot shows: a served banner, or the AdMob slot that stands in when none is served. */
sealed class AdvertisementState {
    data class Ad(val value: Advertisement) : AdvertisementState()
    data class Fallback(val adUnitId: String, val segmentationValues: Map<String, String>) : AdvertisementState()
}
