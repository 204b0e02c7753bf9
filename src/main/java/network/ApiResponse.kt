/*
 * Makes api.ApiResponse usable under the network package name.
 */
package network

typealias ApiResponse<T> = api.ApiResponse<T>
