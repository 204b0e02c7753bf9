/*
 * Lets security code name network.ApiTrustOverrideProvider without importing it.
 */
package security

typealias ApiTrustOverrideProvider = network.ApiTrustOverrideProvider
