package model

import android.graphics.Bitmap

enum class ProfilePhotoStateName { Overview, Preview }

/** What the photo screen shows: the intro, or a photo (the current one by url, a new one as a bitmap). */
sealed class ProfilePhotoPreviewState {
    data object Overview : ProfilePhotoPreviewState()

    data class Preview(val url: String? = null, val bitmap: Bitmap? = null, val pending: Boolean = false) :
        ProfilePhotoPreviewState() {
        val currentPhoto: String? get() = url
        val newPhoto: Bitmap? get() = bitmap
        val isEnabled: Boolean get() = !pending
    }
}

/** loading shows the confirm-exit dialog, pickerLoading the photo source picker. */
data class ProfilePhotoState(
    val stateName: ProfilePhotoStateName = ProfilePhotoStateName.Overview,
    val content: ProfilePhotoPreviewState = ProfilePhotoPreviewState.Overview,
    val loading: Boolean = false,
    val pickerLoading: Boolean = false,
)
