package identifiers

import io.reactivex.Observable
import io.reactivex.Single
import java.util.Optional

/** This installation's id (kept once made) and the device's advertising id. */
interface UuidProvider {
    fun getUuid(): String
    fun observe(): Observable<String>
}

/** The device's model and operating system. */
interface SystemInformationProvider {
    fun getModel(): String
    fun getSystemName(): String
    fun getSystemVersion(): String
}

/** This app's name and version. */
interface ApplicationInformationProvider {
    fun getName(): String
    fun getVersion(): String
}

/** The attribution service's id for this device; empty when it has none. */
interface AdjustIdentifierProvider {
    fun fetchAdid(): Observable<String>
}

/** The analytics service's id for this app installation, if it has one. */
interface FirebaseIdentifierProvider {
    fun getAppInstanceId(): Single<Optional<String>>
}

/** Whether the user lets this app show notifications. */
interface NotificationIdentifierProvider {
    fun isNotificationsEnabled(): Boolean
}
