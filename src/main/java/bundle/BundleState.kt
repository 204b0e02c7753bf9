package bundle

import android.os.Bundle

/** True for the saved state of a recreated screen; a first launch has none. */
val Bundle?.isRestored: Boolean get() = this != null
