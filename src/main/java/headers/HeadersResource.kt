/*
 * Exposes the network layer's HeadersResource under this package's name.
 */
package headers

typealias HeadersResource = network.headers.HeadersResource
