/*
 * Implemented by whatever owns a CollapsingLayout so that other code can obtain it.
 */
package app.navigation

import com.cydaza.rider.presentation.customviews.CollapsingLayout

interface CollapsingLayoutHolder {

    fun getCollapsingLayout(): CollapsingLayout
}
