package app.actions

import app.errors.ErrorStyle

/** An error the server explains with one action the rider can take. */
data class SingleActionRequested(
    val title: String?,
    val message: String,
    val imageUrl: String?,
    val errorStyle: ErrorStyle,
    val trackId: String?,
    val customAction: ActionOption,
)
