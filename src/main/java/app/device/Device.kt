package app.device

/**
 * Device info including:
 *
 *   - installation UUID
 *   - system (OS) info
 *   - app info
 *   - push token
 *   - adjust id
 */
data class Device(
    val UUID: String,
    val advertisingUUID: String?,
    val make: String,
    val model: String,
    val systemName: String,
    val systemVersion: String,
    val appName: String,
    val appVersion: String,
    val pushToken: String?,
    val adjustIdentifier: String,
    val firebaseAppInstanceId: String?,
    val pushNotificationAvailable: Boolean,
)
