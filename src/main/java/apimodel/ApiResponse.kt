/*
 * Makes the API envelope type usable under this package's name.
 */
package apimodel

typealias ApiResponse<T> = api.ApiResponse<T>
