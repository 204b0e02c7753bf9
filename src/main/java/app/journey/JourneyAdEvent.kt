/*
 * Journey advertisement events: an advertisement click, a banner link tap whose link may be null,
 * and a load success.
 */
package app.journey

import advertisement.Advertisement

sealed class JourneyAdEvent {
  data class AdvertisementClicked(val advertisement: Advertisement) : JourneyAdEvent()
  data class BannerLinkTap(val link: String?) : JourneyAdEvent()
  data object AdvertisementLoadSuccess : JourneyAdEvent()
}
