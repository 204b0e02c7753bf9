/*
 * Literal text wins; otherwise the resource id is looked up when a context exists; otherwise the
 * result is null.
 */
package com.cydaza.rider.presentation.zensaro

import android.content.Context
import com.cydaza.rider.domain.estimate.JourneyLabelTextWrapper

fun JourneyLabelTextWrapper.resolve(context: Context?): String? {
    text?.let { return it }
    if (localResourceId != null && context != null) {
        return context.resources?.getString(localResourceId!!)
    }
    return null
}
