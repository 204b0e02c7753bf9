/*
 * Empty marker view; CameraOverlayLayout cuts a rounded hole in its overlay over each such child's
 * bounds.
 */
package com.cydaza.movo.presentation.qrscan.scanner

import android.content.Context
import android.util.AttributeSet
import android.view.View

class CameraOverlayWindowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle)
