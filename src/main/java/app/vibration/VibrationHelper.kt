/*
 * Vibrates the device for a duration; from API 26 the chosen amplitude (1–255 or the system
 * default) applies, before that only the duration. Without a vibrator service nothing happens.
 */
package app.vibration

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class VibrationHelper(context: Context) {
    enum class Amplitude(val value: Int) {
        HARD(255),
        MEDIUM(125),
        LOW(20),
        DEFAULT(VibrationEffect.DEFAULT_AMPLITUDE)
    }

    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

    fun vibrate(duration: Long, amplitude: Amplitude) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(duration, amplitude.value))
        } else {
            vibrator?.vibrate(duration)
        }
    }
}
