/*
 * The paged API response, under the name ListApiResponse.
 */
package apiresponse

typealias ListApiResponse<T> = api.PagedApiResponse<T>
