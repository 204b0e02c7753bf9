package estimate.api

import clock.Clock
import com.cydaza.rider.domain.estimate.Estimation
import com.google.gson.annotations.SerializedName

/** The estimate endpoint's answer: the products offered for the journey, each with its price. */
data class EstimationResponse(@SerializedName("products") val products: List<EstimatedProductApiModel>) {
    fun toDomain(timeProvider: Clock) = Estimation(products.map { it.toDomain(timeProvider) })
}
