package mibenix.jalnoria.state

import java.io.File

/** The parking photo screen: the photo taken, whether it is sent, whether to delete it once seen. */
data class MibeNixJalnoRiaState(
    val picture: File? = null,
    val isLoading: Boolean = false,
    val shouldDeleteFile: Boolean = false,
)
