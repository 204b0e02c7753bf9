package app.analytics.authentication

import presentation.base.StatefulScreen

/** The key under which the navigator hands the confirmation its RechargeConfirmationViewState. */
interface RechargeConfirmationScreen : StatefulScreen
