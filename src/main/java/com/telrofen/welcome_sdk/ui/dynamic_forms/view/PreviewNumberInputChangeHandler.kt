/*
 * Receives two strings, drops both, and returns Unit; nothing is stored.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object PreviewNumberInputChangeHandler : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        // No-op in previews.
    }
}
