/*
 * Makes cancellation.RiderCancelReason usable under the same name in this package.
 */
package cancelreason

typealias RiderCancelReason = cancellation.RiderCancelReason
