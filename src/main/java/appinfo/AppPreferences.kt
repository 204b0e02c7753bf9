package appinfo

/** What the analytics know of the device and how it is set up. */
interface AppPreferences {
    val model: String
    val manufacturer: String
    val darkMode: Boolean
    val sdkVersion: String
    val mobileCountryCode: String
    val mobileNetworkCode: String
    val biometricAvailable: Boolean
    val fontScale: String
    val height: Int
    val width: Int
    val rooted: Boolean
}
