/*
 * The API envelope type, aliased for this package.
 */
package apiresponse

typealias ApiResponse<T> = api.ApiResponse<T>
