/*
 * Abstracts a scroll source of type T for offset adjustment and scroll checks.
 */
package app.toolbar

import androidx.compose.runtime.Stable

@Stable
interface CollapsingState<T> {
    fun getState(): T
    fun adjustOffset(toolbarOffset: Float): Float
    fun canScrollBy(offset: Float): Boolean
}
