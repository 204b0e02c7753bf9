/*
 * Gives the asset booking code its own name for the booking request type.
 */
package assetbooking

typealias BookAssetRequest = booking.BookRequest
