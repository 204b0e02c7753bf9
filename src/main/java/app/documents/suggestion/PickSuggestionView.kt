package app.documents.suggestion

import androidx.annotation.StringRes
import presentation.base.StatefulScreen

/** The screen of one document type, before its capture. */
interface PickSuggestionView : StatefulScreen {
    fun showTitle(@StringRes title: Int)
}
