/*
 * Immutable view state with an optional name, image URL and property map.
 */
package obdetro

import collections.FrozenMap
import viewstate.ViewState

data class ObdeTroState(
    val name: String? = null,
    val imageUrl: String? = null,
    val requiredProperties: FrozenMap<String, String>? = null
) : ViewState
