package imagetransition

import android.graphics.drawable.Drawable
import c0.c_2

/**
 * A target that supports drawing [Drawable]s.
 */
interface TransitionTarget : c_2 {

    /** Return the [Drawable] that should be transitioned. */
    val drawable: Drawable?
}
