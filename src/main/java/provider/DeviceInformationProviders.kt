package provider

import be0.a0_2
import be0.r_2
import java.util.Optional

/** The Adjust id of this install (empty when Adjust gives none). */
interface AdjustIdentifierProvider {
    fun fetchAdid(): r_2<String>
}

/** The app's name and version as the device registration sends them. */
interface ApplicationInformationProvider {
    fun getName(): String
    fun getVersion(): String
}

/** The Firebase app instance id, when there is one. */
interface FirebaseIdentifierProvider {
    fun getAppInstanceId(): a0_2<Optional<String>>
}

/** Whether the user lets this app show notifications. */
interface NotificationIdentifierProvider {
    fun isNotificationsEnabled(): Boolean
}

/** The device's model and operating system. */
interface SystemInformationProvider {
    fun getModel(): String
    fun getSystemName(): String
    fun getSystemVersion(): String
}

/** The installation's own id, and the advertising id. */
interface UuidProvider {
    fun getUuid(): String
    fun observe(): r_2<String>
}
