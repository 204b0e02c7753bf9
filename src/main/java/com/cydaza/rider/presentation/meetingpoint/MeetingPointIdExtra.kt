/*
 * Property delegate that reads the meeting point ID from the activity's intent extras each time
 * the property is read.
 */
package com.cydaza.rider.presentation.meetingpoint

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class MeetingPointIdExtra(private val activity: Activity, private val key: String) :
    ReadOnlyProperty<Any, String> {

    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        // Because type is String::class, the String branch is taken: a missing intent or key gives
        // "".
        val type: KClass<*> = String::class
        return when (type) {
            Long::class -> activity.intent?.getLongExtra(key, 0L) as String
            String::class -> activity.intent?.getStringExtra(key) ?: ""
            Boolean::class -> activity.intent?.getBooleanExtra(key, false) as String
            else -> error("Argument type no defined yet")
        }
    }
}
