package views

import app.ui.TextResource

/** This string as a text for the screen. */
fun String.toTextWrapper(): TextResource = TextResource(this)
