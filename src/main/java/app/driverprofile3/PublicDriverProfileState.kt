/*
 * Holds the driver profile screen's view state as one content value: empty, loading or loaded.
 * Every case carries the driver name and photo URL, and only the loaded case adds the profile UI
 * model.
 */
package app.driverprofile3

import app.analytics.driverprofile.PublicDriverProfileUI
import viewstate.ViewState

data class PublicDriverProfileState(
    val contentState: ContentState = ContentState.Empty("", ""),
): ViewState {
    /**
     * Name and photo URL live in the base class, so any case exposes them without a type check.
     */
    sealed class ContentState(
        val driverName: String,
        val driverPhotoUrl: String
    ) {
        class Loaded(
            val publicDriverProfileUI: PublicDriverProfileUI,
            driverName: String,
            driverPhotoUrl: String
        ) : ContentState(driverName, driverPhotoUrl)

        class Loading(
            driverName: String,
            driverPhotoUrl: String
        ) : ContentState(driverName, driverPhotoUrl)

        class Empty(
            driverName: String,
            driverPhotoUrl: String
        ) : ContentState(driverName, driverPhotoUrl)
    }
}
