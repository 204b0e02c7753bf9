/*
 * Converts between rows and their neighbouring types. Domain sections become rows for display, and
 * tapped rows become analytics section values. Both functions are exhaustive when expressions over
 * sealed types, so a new row or section will not compile until a branch is added here.
 */
package com.cydaza.rider.presentation.my_account

import sections.SectionItem
import com.cydaza.rider.presentation.my_account.MyAccountAnalyticsEvent as MyAccountEvent

/**
 * Each row maps to its own analytics section, one to one.
 */
internal fun AccountRow.toAnalyticsSection(): MyAccountEvent.Section = when (this) {
    is AccountRow.AccessibilityRow -> MyAccountEvent.Section.ACCESSIBILITY
    is AccountRow.DataRow -> MyAccountEvent.Section.PERSONAL_INFORMATION
    is AccountRow.DocumentsRow -> MyAccountEvent.Section.DOCUMENT_VALIDATION
    is AccountRow.LoyaltyAirlinesRow -> MyAccountEvent.Section.AIRLINES_PROGRAM
    is AccountRow.PlacesRow -> MyAccountEvent.Section.PLACES
    is AccountRow.PreferencesRow -> MyAccountEvent.Section.JOURNEY_PREFERENCES
}

/**
 * Each section kind gives back a shared row object, so duplicate sections produce equal rows.
 */
internal fun SectionItem.toRow(): AccountRow = when (this) {
    is SectionItem.Profile -> AccountRow.DataRow
    is SectionItem.Preferences -> AccountRow.PreferencesRow
    is SectionItem.Documents -> AccountRow.DocumentsRow
    is SectionItem.Places -> AccountRow.PlacesRow
    is SectionItem.Accessibility -> AccountRow.AccessibilityRow
    is SectionItem.Airlines -> AccountRow.LoyaltyAirlinesRow
}
