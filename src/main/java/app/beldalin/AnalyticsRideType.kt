package app.beldalin

/**
 * The kind of ride a rating event is about, sent as its value under "source"; the rating sheet of a
 * shared vehicle sends ASSET_SHARING.
 */
enum class AnalyticsRideType(val value: String) {
    ASSET_SHARING("asset_sharing")
}
