package cash

import useractions.UserAction

/** Cash was added to the rider's payment methods. */
object UpdateCashAction : UserAction
