/*
 * Makes api.ApiResponse usable under the network.model package name.
 */
package network.model

typealias ApiResponse<T> = api.ApiResponse<T>
