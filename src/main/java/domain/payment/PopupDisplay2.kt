/*
 * Lets payment code use the domain popup model under its own package.
 */
package domain.payment

typealias PopupDisplay2 = domain.PopupDisplay2
