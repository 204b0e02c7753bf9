/*
 * Describes a permission the request screen can ask for: the image and texts it shows and how it
 * asks the requester. The camera entry returns a drawable, a secondary message and a title chosen
 * by whether a user name is given.
 */
package com.cydaza.rider.permission

import androidx.annotation.StringRes
import com.solvovo.passenger.android.R

sealed class PermissionDescriptor : PermissionTexts {

    object CameraPermissionDescriptor : PermissionDescriptor() {
        /**
         * Although named for a button, this value is a drawable; the view model puts it into the
         * screen's image.
         */
        override val acceptButtonRes: Int
            get() = R.drawable.il_camerapermission

        override val denyButtonRes: Int
            get() = R.string.permissions_camera_secondary_message

        override fun requestPermission(
            permissionRequester: PermissionRequester2,
            granted: (PermissionRequester2.PermissionResult) -> Unit,
        ) {
            // The requester's result goes to the callback unchanged.
            permissionRequester.requestCamera { granted(it) }
        }

        @StringRes
        override fun getTitleRes(userName: String?) =
            if (userName != null) R.string.permissions_camera_main_message else R.string.permissions_camera_main_message_not_parametrized
    }
}
