/*
 * Declares a screen contract that adds no members to StatefulScreen.
 */
package app.payment.mapping

import presentation.base.StatefulScreen

interface PaymentMethodEvents : StatefulScreen
