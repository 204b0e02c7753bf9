/*
 * Gson models for a titled progress breakdown, a list of label and value pairs; both values are
 * strings.
 */
package app.loyalty.api

import com.google.gson.annotations.SerializedName

data class ProgressBreakdownApiModel(
    @SerializedName("title")
    val title: String,

    @SerializedName("items")
    val items: List<ProgressBreakdownItemApiModel>
)

data class ProgressBreakdownItemApiModel(
    @SerializedName("label")
    val label: String,
    @SerializedName("value")
    val value: String
)
