/*
 * Provides a TextToSpeech engine built with no init listener, and a Speaker that wraps it;
 * @Reusable lets Dagger cache and share these instances but does not guarantee a single one.
 */
package app.speech

import android.content.Context
import android.speech.tts.TextToSpeech
import app.accessibility.Speaker
import app.accessibility.SpeechAnnouncer
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
class TextToSpeechModule {
    @Provides
    @Reusable
    fun provideTextToSpeech(context: Context): TextToSpeech {
        return TextToSpeech(context, null)
    }

    @Provides
    @Reusable
    fun provideSpeaker(textToSpeech: TextToSpeech): Speaker {
        return SpeechAnnouncer(textToSpeech)
    }
}
