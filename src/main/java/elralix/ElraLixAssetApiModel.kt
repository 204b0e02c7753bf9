/*
 * Gson model for the asset part of a journey, which supplies the name and kind used when no taxi
 * is present.
 */
package elralix

import com.google.gson.annotations.SerializedName

data class ElraLixAssetApiModel(
    @SerializedName("id") var id: String,
    @SerializedName("name") var name: String,
    @SerializedName("asset_kind_formatted")
    var assetKindFormatted: String?,
    @SerializedName("asset_reference_code")
    var assetReferenceCode: String?
)
