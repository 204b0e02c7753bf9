/*
 * Makes LanneVikExternalProviderDenialReason available under the name LanneVikDenialReason.
 */
package app.selfie.result

typealias LanneVikDenialReason = LanneVikExternalProviderDenialReason
