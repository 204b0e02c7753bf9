/*
 * Holds a hint's titles, kind and optional pricing alert, with two flags derived from the kind.
 */
package app.hint

import com.cydaza.rider.domain.pricing.InfoAlert

data class HintAlert(val title: String, val highlightTitle: String, val kind: HintKind, val infoAlert: InfoAlert?) {
    val isCashDebt = kind == HintKind.CASH_DEBT
    val isOptimusDiscount = kind == HintKind.OPTIMUS_DISCOUNT
}
