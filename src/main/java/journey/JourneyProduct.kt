package journey

import com.cydaza.rider.domain.estimate.EstimatedProduct

/** The product a vehicle action of the selector is about, under the name the vehicle selector uses. */
typealias JourneyProduct = EstimatedProduct
