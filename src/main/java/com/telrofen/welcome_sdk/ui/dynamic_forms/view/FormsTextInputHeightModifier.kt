/*
 * Appends a fixed 120 dp height to whatever Modifier it receives, keeping the incoming chain in
 * front, and returns the combined Modifier.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

private object FormsTextInputHeightModifier : (androidx.compose.ui.Modifier) -> androidx.compose.ui.Modifier {
    override fun invoke(modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier {
        val inputHeight = 120.dp
        return modifier.height(height = inputHeight)
    }
}
