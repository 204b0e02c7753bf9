package ui.components

import presentation.base2.BasePresenter

/**
 * This presenter has no behaviour of its own, and its view type is Any.
 */
class UIComponentsPresenter : BasePresenter<Any>()
