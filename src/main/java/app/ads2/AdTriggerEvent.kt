/*
 * Lists the moments that can trigger an ad, each paired with a lowercase key string that matches
 * its constant name.
 */
package app.ads2

/**
 * The asset sharing, ride hailing and logistics groups each follow one journey from booking or
 * hire through to rating. Mini game and splash stand alone.
 */
enum class AdTriggerEvent(val key: String) {
  ASSET_SHARING_BOOKED("asset_sharing_booked"),
  ASSET_SHARING_STARTED("asset_sharing_started"),
  ASSET_SHARING_PAUSED("asset_sharing_paused"),
  ASSET_SHARING_STOP_CONFIRMATION("asset_sharing_stop_confirmation"),
  ASSET_SHARING_RATING("asset_sharing_rating"),
  RIDE_HAILING_HIRE("ride_hailing_hire"),
  RIDE_HAILING_HIRED("ride_hailing_hired"),
  RIDE_HAILING_PICKUP("ride_hailing_pickup"),
  RIDE_HAILING_ARRIVED("ride_hailing_arrived"),
  RIDE_HAILING_STOP("ride_hailing_stop"),
  RIDE_HAILING_RATING("ride_hailing_rating"),
  LOGISTICS_HIRE("logistics_hire"),
  LOGISTICS_HIRED("logistics_hired"),
  LOGISTICS_PICKUP("logistics_pickup"),
  LOGISTICS_ARRIVED("logistics_arrived"),
  LOGISTICS_STOP("logistics_stop"),
  LOGISTICS_RATING("logistics_rating"),
  MINI_GAME("mini_game"),
  SPLASH("splash")
}
