/*
 * Kinds of whisper; any kind may be passed to show.
 */
package app.ui.whispers

enum class WhisperType { ERROR, SUCCESS, INFO }
