/*
 * Wraps a TextToSpeech instance as a Speaker, with no body of its own.
 */
package app.accessibility

import android.speech.tts.TextToSpeech

class SpeechAnnouncer(private val textToSpeech: TextToSpeech) : Speaker
