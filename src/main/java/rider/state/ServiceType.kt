/*
 * Maps the service type strings found in JSON to enum constants through the SerializedName values.
 */
package rider.state

import com.google.gson.annotations.SerializedName

enum class ServiceType {
    @SerializedName("standard")
    Standard,

    @SerializedName("delivery")
    Delivery,

    @SerializedName("car_delivery")
    LegacyDelivery,

    @SerializedName("moped")
    Movo,

    @SerializedName("asset_sharing")
    MibeNix
}
