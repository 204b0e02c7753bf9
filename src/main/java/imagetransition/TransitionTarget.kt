package imagetransition

import android.graphics.drawable.Drawable
import coil3.target.Target

/**
 * A target that supports drawing [Drawable]s.
 */
interface TransitionTarget : Target {

    /** Return the [Drawable] that should be transitioned. */
    val drawable: Drawable?
}
