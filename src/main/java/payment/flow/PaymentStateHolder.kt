/*
 * Key type under which payment flow results and start state travel.
 */
package payment.flow

import presentation.base.StatefulScreen

interface PaymentStateHolder : StatefulScreen
