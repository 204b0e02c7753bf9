package estimate.api

import com.cydaza.rider.domain.estimate.EstimatedVehiclePaymentConfig
import com.google.gson.annotations.SerializedName
import gpay.GPayGatewayConfig2

/**
 * gpay_gateway_config is optional. When it is missing, the domain config gets a null gPayGateway.
 */
data class EstimatedVehiclePaymentConfigApiModel(
    @SerializedName("gpay_gateway_config")
    private val gPayConfig: GPayGatewayConfig2?
) {

    fun toDomain(): EstimatedVehiclePaymentConfig {
        return EstimatedVehiclePaymentConfig(
            gPayConfig = gPayConfig?.toDomain()
        )
    }
}
