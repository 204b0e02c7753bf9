/*
 * Defines the three events a photo picker flow can send as a UiEvent: pick from the gallery, take
 * a picture, or report an image error. Each event is a singleton object with its own toString,
 * hashCode and equals, so it prints, hashes and compares consistently.
 */
package onboarding.welcome

import presentation.UiEvent

sealed class PhotoPickerEvent : UiEvent {
    object PickFromGallery : PhotoPickerEvent() {
        override fun toString(): String = "PickFromGallery"
        override fun hashCode(): Int = -230996244
        /**
         * Returns true for the same reference or any instance of the same type. It returns false
         * for null, since null fails the type check.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is PickFromGallery -> false
                else -> true
            }
        }
    }

    object SetImageError : PhotoPickerEvent() {
        override fun toString(): String = "SetImageError"
        override fun hashCode(): Int = 38299188
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is SetImageError -> false
                else -> true
            }
        }
    }

    object TakePicture : PhotoPickerEvent() {
        override fun toString(): String = "TakePicture"
        override fun hashCode(): Int = -942842244
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is TakePicture -> false
                else -> true
            }
        }
    }
}
