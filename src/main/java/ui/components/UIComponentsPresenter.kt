package ui.components

import presentation.base.StatefulScreen
import presentation.base2.BasePresenter

/**
 * This presenter has no behaviour of its own, and its view is any StatefulScreen.
 */
class UIComponentsPresenter : BasePresenter<StatefulScreen>()
