package auction

/**
 * Whether a journey's product is sold by auction (the rider offers a price): what
 * `ixbemex.CyveZoModule` hands the hired sheet's view model. No call reads it yet.
 */
interface IsJourneyWithAuctionProductUseCase
