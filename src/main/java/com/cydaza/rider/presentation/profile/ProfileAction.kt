package com.cydaza.rider.presentation.profile

/** One-off things the profile screen does for its presenter. */
sealed class ProfileAction {
    /** The camera may be used: the screen opens the photo picker. */
    object PermissionGranted : ProfileAction()
    object OpenHelp : ProfileAction()
    object PhoneCheckFailed : ProfileAction()
    /** The form is to be sent: the screen hands its fields over (onPersonalInfoLoad). */
    object Save : ProfileAction()
    object ShowError : ProfileAction()
}
