package api

import com.google.gson.annotations.SerializedName

/** A page of a list endpoint: its items, with the page number and page size the server used. */
open class PagedApiResponse<T>(
    @SerializedName("data") val items: T,
    @SerializedName("page") val pageNumber: Int,
    @SerializedName("per") val pageItemsCount: Int,
)
