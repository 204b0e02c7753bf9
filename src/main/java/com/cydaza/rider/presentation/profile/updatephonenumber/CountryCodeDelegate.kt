/*
 * Reads a String extra from the hosting activity's launch intent each time the delegated property
 * is read, giving an empty string when the intent or the extra is absent.
 */
package com.cydaza.rider.presentation.profile.updatephonenumber

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class CountryCodeDelegate(
    private val activity: Activity,
    private val key: String,
) : ReadOnlyProperty<Any, String> {

    /**
     * Nothing is cached, so each read queries the activity's current intent.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        // The value type is fixed to String, so only the String branch is taken
        val type: KClass<*> = String::class
        return when (type) {
            Boolean::class -> activity.intent?.getBooleanExtra(key, false) as String
            String::class -> activity.intent?.getStringExtra(key) ?: ""
            Long::class -> activity.intent?.getLongExtra(key, 0) as String
            else -> error("Argument type no defined yet")
        }
    }
}
