package adsource

/** Where the app is when it asks for its ads; rawValue is the name the backend takes. */
enum class AdvertisementPlacement(val rawValue: String) {
    HOME("home"),
    ASSET_SHARING("asset_sharing"),
}
