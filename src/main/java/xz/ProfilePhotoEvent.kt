/*
 * A closed set of singleton event values for the profile photo, usable in an exhaustive when.
 */
package xz

sealed class ProfilePhotoEvent {
    data object PermissionGranted : ProfilePhotoEvent()
    data object OpenGallery : ProfilePhotoEvent()
    data object Success : ProfilePhotoEvent()
    data object Confirm : ProfilePhotoEvent()
    data object Error : ProfilePhotoEvent()
}
