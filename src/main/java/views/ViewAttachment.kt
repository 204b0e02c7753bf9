/*
 * True only for a non-null view that is attached to a window.
 */
package views

import android.view.View

fun isViewAttached(view: View?): Boolean = view?.isAttachedToWindow == true
