/*
 * Makes the network layer's HeadersResource usable under this package's name.
 */
package authentication

typealias HeadersResource = network.headers.HeadersResource
