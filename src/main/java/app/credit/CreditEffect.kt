package app.credit

/**
 * The credit screen's key in AppDestination.CREDIT. A credit link saves no view state under it:
 * its source goes in the activity's extras.
 */
interface CreditEffect
