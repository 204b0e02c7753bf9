/*
 * Receives one string, drops it, and returns Unit; nothing is stored.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object PreviewNumberInputCallback : (String) -> Unit {
    override fun invoke(p1: String) {
        // No-op in previews.
    }
}
