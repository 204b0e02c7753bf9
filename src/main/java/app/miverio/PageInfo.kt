package app.miverio

/** The page of previous journeys asked for, and its size. */
data class PageInfo(val pageNumber: Int, val pageItemsCount: Int)
