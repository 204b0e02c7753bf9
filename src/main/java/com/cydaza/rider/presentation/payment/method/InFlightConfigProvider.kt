/*
 * Supplies ready-made success configs for the payment panel as default interface methods, so
 * implementers get them without overriding anything.
 */
package com.cydaza.rider.presentation.payment.method

import app.ui.TextResource
import com.solvovo.passenger.android.R

interface InFlightConfigProvider {

    /**
     * Gives only an icon and a title; the subtitle and buttons keep their null defaults, so the
     * panel hides them.
     */
    fun createSuccessConfig() = InFlightConfig.SuccessConfig(
        iconRes = R.drawable.ic_creditcard_success,
        title = TextResource(R.string.payments_add_payment_method_success)
    )

    /**
     * Adds a subtitle, a subtitle button wired to onSubtitleButtonTapped and a main button wired
     * to onMainButtonTapped; the callbacks run only when tapped.
     */
    fun createSuccessConfigWithActions(
        onMainButtonTapped: () -> Unit,
        onSubtitleButtonTapped: () -> Unit
    ) = InFlightConfig.SuccessConfig(
        iconRes = R.drawable.ic_creditcard_success,
        title = TextResource(R.string.payments_add_card_success_title),
        subtitle = TextResource(R.string.adding_payment_method_preauth_message),
        subtitleActionButton = InFlightConfig.ButtonConfig(
            text = TextResource(R.string.adding_payment_method_preauth_success_know_more),
            action = onSubtitleButtonTapped
        ),
        mainButtonConfig = InFlightConfig.ButtonConfig(
            text = TextResource(R.string.labels_confirm),
            action = onMainButtonTapped
        )
    )
}
