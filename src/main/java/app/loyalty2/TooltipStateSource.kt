package app.loyalty2

import be0.a0_2

interface TooltipStateSource {
    /**
     * Resolves to NoneState or TooltipV2State, the only TooltipState cases.
     */
    fun execute(): a0_2<TooltipState>
}
