/*
 * Converts string-keyed flags to DisabledFeature keys, dropping every key that
 * DisabledFeature.fromValue cannot map.
 */
package app.state

import journey.DisabledFeature

@Suppress("UNCHECKED_CAST")
fun Map<String, Boolean>.toChannelMap(): Map<DisabledFeature, Boolean> {
    // If two strings map to the same feature, mapKeys keeps the value of the later entry.
    return mapKeys { DisabledFeature.fromValue(it.key) }
        .filterKeys { it != null } as Map<DisabledFeature, Boolean>
}
