/*
 * Maps a Boolean and a PermissionResponse to the string values sent as the analytics "result"
 * property.
 */
package com.cydaza.rider.permission

import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues

internal fun Boolean.asResultProperty(): Map<AnalyticsPropertyKey, PropertyValue<*>> {
    return mapOf(
        PermissionEvent.PermissionPropertyKey.ResultKey to AnalyticsValues.toPropertyValue(
            when (this) {
                true -> "yes"
                false -> "no"
            }
        )
    )
}

/**
 * ALREADY_DENIED becomes "permanent_denied", not its own "already_denied" value; GRANTED and
 * DENIED give "yes" and "no", matching the Boolean mapping.
 */
internal fun PermissionEvent.PermissionResponse.toValue() =
    when (this) {
        PermissionEvent.PermissionResponse.GRANTED -> "yes"
        PermissionEvent.PermissionResponse.DENIED -> "no"
        PermissionEvent.PermissionResponse.ALREADY_DENIED -> "permanent_denied"
    }
