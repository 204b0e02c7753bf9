/*
 * Provides composable lambdas that render the safety settings list and its pieces in fixed states.
 * The states are the error flag set, the default state, a state mapped from a fixed permission
 * status, a switch turned on or off, and a spacer row. Each lambda delegates to a render function
 * on a nested object. That function calls AccessibilityViewModel.SettingsContent or
 * AccessibilityViewModel.SectionItem with hard-coded input and routes every callback to the
 * object's own handlers. The objects share no state, so the lambdas can be composed in any order.
 */
package app.safetysettings.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import safety.SafetySettingsStatus
import safety.settings.SafetySectionItem
import safety.settings.SafetySettingsMapper
import safety.settings.SafetySettingsState
import theme.AppTheme

object SafetySettingsScreenComposables {

    /**
     * Draws the same back icon as the error view composables: the ic_back drawable, the back
     * accessibility label and the theme's icon tint.
     */
    val backIconLambda: @Composable () -> Unit = {
        ScreenBackIconContent.renderBackIcon()
    }

    object ScreenBackIconContent {
        @Composable
        fun renderBackIcon() {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = stringResource(R.string.accessibilitylabel_back),
                tint = AppTheme.colors.iconColor()
            )
        }
    }

    /**
     * Shows the list built from a status where location and background access are denied and
     * notifications are granted.
     */
    val filteredItemLambda: @Composable () -> Unit = {
        SettingsItemFilteredContent.renderFilteredItem()
    }

    /**
     * Shows the list with a SafetySettingsState built entirely from its defaults.
     */
    val disabledItemLambda: @Composable (() -> Unit) = {
        SettingsItemDisabledContent.renderDisabledItem()
    }

    /**
     * Shows the list with showError set to true; every other state field keeps its default.
     */
    val enabledItemLambda: @Composable () -> Unit = {
        SettingsItemEnabledContent.renderEnabledItem()
    }

    object SettingsItemEnabledContent {
        @Composable
        fun renderEnabledItem() {
            AccessibilityViewModel.SettingsContent(
                state = SafetySettingsState(
                    showError = true
                ),
                onItemChange = {
                    ignoreChange(it)
                },
                onClearClick = {
                    onClearClick()
                },
                onInfoClick = {
                    onInfoClick()
                }
            )
        }

        /**
         * Unlike its counterparts in the other content objects, this handler is not private.
         */
        @Suppress("UNUSED_PARAMETER")
        fun ignoreChange(it: SafetySectionItem) {
        }

        private fun onClearClick() {
        }

        private fun onInfoClick() {
        }
    }

    /**
     * Renders a single switch section item in the on position.
     */
    val enabledSwitchLambda: @Composable (() -> Unit) = {
        SwitchEnabledContent.renderSwitchEnabled()
    }

    /**
     * Renders a single switch section item in the off position.
     */
    val disabledSwitchLambda: @Composable (() -> Unit) = {
        SwitchDisabledContent.renderSwitchDisabled()
    }

    object SwitchEnabledContent {
        @Composable
        fun renderSwitchEnabled() {
            AccessibilityViewModel.SectionItem(
                item = SafetySectionItem.Switch(true),
                onClick = {
                    onDismiss()
                }
            )
        }

        private fun onDismiss() {
        }
    }

    private object SwitchDisabledContent {
        @Composable
        fun renderSwitchDisabled() {
            AccessibilityViewModel.SectionItem(
                item = SafetySectionItem.Switch(false),
                onClick = ::onDismiss
            )
        }

        private fun onDismiss() {
        }
    }

    private object SettingsItemDisabledContent {
        @Composable
        fun renderDisabledItem() {
            AccessibilityViewModel.SettingsContent(
                state = SafetySettingsState(),
                onItemChange = {
                    ignoreChange(it)
                },
                onClearClick = {
                    onClearClick()
                },
                onInfoClick = {
                    onInfoClick()
                }
            )
        }

        @Suppress("UNUSED_PARAMETER")
        private fun ignoreChange(it: SafetySectionItem) {
        }

        private fun onClearClick() {
        }

        private fun onInfoClick() {
        }
    }

    private object SettingsItemFilteredContent {
        @Composable
        fun renderFilteredItem() {
            AccessibilityViewModel.SettingsContent(
                state = SafetySettingsState(
                    settings = SafetySettingsMapper.toSettingsUiModel(
                        SafetySettingsStatus(
                            locationGranted = false,
                            backgroundGranted = false,
                            notificationsGranted = true
                        )
                    )
                ),
                onItemChange = {
                    ignoreChange(it)
                },
                onClearClick = {
                    onClearClick()
                },
                onInfoClick = {
                    onInfoClick()
                }
            )
        }

        @Suppress("UNUSED_PARAMETER")
        private fun ignoreChange(it: SafetySectionItem) {
        }

        private fun onClearClick() {
        }

        private fun onInfoClick() {
        }
    }

    /**
     * The LazyItemScope receiver means this lambda can only run inside a lazy list item; it
     * forwards that scope as this to renderSpacer.
     */
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        SpacerItemContent.renderSpacer(this)
    }

    object SpacerItemContent {
        @Composable
        fun renderSpacer(lazyItemScope: LazyItemScope) {
            // Adds a fixed 16.dp of height whatever scope it receives.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
