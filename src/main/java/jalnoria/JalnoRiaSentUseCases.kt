package jalnoria

import android.content.SharedPreferences

/** Whether the parking photo of a shared-vehicle journey was already asked for (SetJalnoRiaAsSentUseCase records it). */
class WasJalnoRiaSentUseCase(private val preferences: SharedPreferences) {
    fun execute(journeyId: String): Boolean = preferences.getBoolean(journeyId, false)
}

/** Records that the parking photo of a journey was asked for, so it is not asked again. */
class SetJalnoRiaAsSentUseCase(private val preferences: SharedPreferences) {
    fun execute(journeyId: String) {
        preferences.edit().putBoolean(journeyId, true).apply()
    }
}
