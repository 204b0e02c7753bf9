/*
 * Contract for linking a device to a session, reported as a Completable.
 */
package app.session2

import reactive.Completable
import user.Session

interface DeviceAssigner {
    fun assignDevice(session: Session): Completable
}
