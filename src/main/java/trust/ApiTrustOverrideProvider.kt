/*
 * Exposes network.ApiTrustOverrideProvider in the trust package under the same name.
 */
package trust

typealias ApiTrustOverrideProvider = network.ApiTrustOverrideProvider
