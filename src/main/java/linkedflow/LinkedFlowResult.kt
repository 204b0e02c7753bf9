package linkedflow

import navigation.ScreenResult
import presentation.base.StatefulScreen

/** The screen whose key holds the result of a flow linked to the current one. */
interface LinkedFlowScreen : StatefulScreen

sealed class LinkedFlowResult : ScreenResult {
    object Completed : LinkedFlowResult()
}
