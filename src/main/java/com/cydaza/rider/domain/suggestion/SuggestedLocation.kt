/*
 * Models one location suggestion and classifies it by source and tag, covering favorites and the
 * add-home and add-work entries. It exposes a key built from its identifier or tag.
 */
package com.cydaza.rider.domain.suggestion

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.utils.DontObfuscate
import cache.Keyed
import suggestion.SuggestionSource as DataSourceModule

@DontObfuscate
data class SuggestedLocation(
    val title: String?,
    val subtitle: String?,
    val locationIdentifier: String?,
    var source: DataSourceModule?,
    val point: Point? = null,
    val tag: String?,
    val isPrivate:Boolean,
    val isNumerable: Boolean,
) : Keyed<String> {

    private companion object {
        const val HOME = "home"
        const val WORK = "work"
        const val OTHER = "other"

        const val ADD_HOME = "add_home"
        const val ADD_WORK = "add_work"
    }

    /**
     * True only when a point exists and differs from Point.empty(); a null point yields false.
     */
    fun hasLatLng(): Boolean = point?.isDifferentTo(Point.empty()) ?: false

    val comesFromGoogle: Boolean
        get() = source == DataSourceModule.GOOGLE

    val comesFromCydaza: Boolean
        get() = source == DataSourceModule.CYDAZA

    val comesFromClient: Boolean
        get() = source == DataSourceModule.CLIENT

    fun isAddHome() = tag == ADD_HOME

    fun isAddWork() = tag == ADD_WORK

    fun isFavorite() = source == DataSourceModule.USER

    fun isHome(): Boolean = tag == HOME

    fun isWork(): Boolean = tag == WORK

    /**
     * Falls back to tag when locationIdentifier is null, and throws if both are null.
     */
    override val key: String
        get() = (locationIdentifier ?: tag)!!

    /**
     * Home and work tags take precedence over a USER source, so a user favorite tagged home
     * returns HOME rather than OTHER.
     */
    fun getFavoriteTag(): String =
        when {
            isHome() -> HOME
            isWork() -> WORK
            isFavorite() -> OTHER
            else -> ""
        }
}
