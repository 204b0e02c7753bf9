/*
 * Re-exports the network trust override provider in the client package.
 */
package network.client

typealias ApiTrustOverrideProvider = network.ApiTrustOverrideProvider
