/*
 * Screen contract for balance history that adds nothing to StatefulScreen.
 */
package app.balance

import presentation.base.StatefulScreen

interface BalanceHistoryHolder : StatefulScreen {
}
