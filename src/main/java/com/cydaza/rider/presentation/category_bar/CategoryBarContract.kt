package com.cydaza.rider.presentation.category_bar

import android.os.Bundle

/**
 * The category bar as its host drives it: the view its presenter fills, and the host's lifecycle
 * forwarded to it.
 */
interface CategoryBarContract : CategoryBarView {
    fun onCreate(savedInstanceState: Bundle?)
    fun onResume()
    fun onPause()
    fun onDestroy()
}
