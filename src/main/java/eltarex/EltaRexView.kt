package eltarex

import presentation.base.StatefulScreen

/** The sheet shown while a shared vehicle unlocks: its stage, then it closes. */
interface EltaRexView : StatefulScreen {
    fun showState(state: EltaRexState)
    fun dismissDialog()
}
