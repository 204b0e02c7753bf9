/*
 * One-shot signals the benefits view model sends to its screen: error or close.
 */
package com.cydaza.rider.presentation.loyalty.benefits

import viewmodel.UiEvent

sealed class LoyaltyBenefitsEvent : UiEvent {
    data object Error : LoyaltyBenefitsEvent()
    data object Close : LoyaltyBenefitsEvent()
}
