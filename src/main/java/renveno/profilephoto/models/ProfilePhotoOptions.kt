/*
 * Maps the action ids of the photo source sheet and of the exit confirmation dialog to enum
 * values. Each enum looks up its own ids.
 */
package renveno.profilephoto.models

import com.cydaza.rider.presentation.renveno.screen.settings.profilephoto.model.InvalidProfilePhotoConfirmExitDialogOptionException
import com.cydaza.rider.presentation.renveno.screen.settings.profilephoto.model.InvalidProfilePhotoOptionIDException

enum class PhotoSourceOption(val id: String) {
    CAMERA("camera"), GALLERY("gallery"), CANCEL("cancel");

    companion object {
        /**
         * Scans the entries for an exact, case-sensitive id match. An unknown id throws rather
         * than returning null. The id "cancel" resolves separately in each enum.
         */
        fun fromActionId(id: String): PhotoSourceOption =
            entries.firstOrNull { it.id == id } ?: throw InvalidProfilePhotoOptionIDException()
    }
}

enum class ExitDialogOption(val id: String) {
    CANCEL("cancel"), CONFIRM("confirm");

    companion object {
        fun fromActionId(id: String): ExitDialogOption =
            entries.firstOrNull { it.id == id } ?: throw InvalidProfilePhotoConfirmExitDialogOptionException()
    }
}
