/*
 * Exposes an activity's string intent extra as a read-only property. getValue checks a kClass that
 * is fixed to String::class, so only the getStringExtra branch runs. It returns an empty string
 * when the intent or the extra is missing.
 */
package com.cydaza.rider.presentation.addcomment

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class ExtraStringDelegate(
    private val activity: Activity,
    private val key: String,
) : ReadOnlyProperty<Any, String> {

    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        val kClass: KClass<*> = String::class
        return when (kClass) {
            Boolean::class -> activity.intent?.getBooleanExtra(key, false)
            String::class -> activity.intent?.getStringExtra(key) ?: ""
            Long::class -> activity.intent?.getLongExtra(key, 0L)
            else -> error("Argument type no defined yet")
        } as String
    }
}
