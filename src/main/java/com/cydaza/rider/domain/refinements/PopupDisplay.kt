/*
 * Lets domain.PopupDisplay2 be used here under the name PopupDisplay, with no new type.
 */
package com.cydaza.rider.domain.refinements

typealias PopupDisplay = domain.PopupDisplay2
