/*
 * Screen contract the presenter uses to set the toolbar title from a string resource.
 */
package com.cydaza.rider.presentation.suggestions.picksuggestion

import androidx.annotation.StringRes
import presentation.base.StatefulScreen

interface PickSuggestionView : StatefulScreen {

    fun setToolbarTitle(@StringRes title: Int)
}
