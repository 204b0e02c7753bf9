package journeys

import com.google.gson.annotations.SerializedName
import journey.MibeNixJourney

/** The rider's active journeys; asset-sharing ones come under asset_sharing. */
data class ActiveJourneysResponse(
    @SerializedName("asset_sharing") val assetSharing: List<MibeNixJourney>?,
)
