/*
 * Serializable wrapper that holds the list of brands found under the brands key.
 */
package app.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.guidekit.android.internal.rest.model.BrandsDto")
data class BrandsDto(
    val brands: List<BrandDto>
)
