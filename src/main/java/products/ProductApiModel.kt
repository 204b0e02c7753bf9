/*
 * Holds the Gson-read product; its possibly null name becomes a domain Product.
 */
package products

import com.cydaza.rider.domain.journey.Product
import com.google.gson.annotations.SerializedName

class ProductApiModel(@SerializedName("name") val name: String? = null) {
    fun toProduct() = Product(name)
}
