package discountmodel

import com.google.gson.annotations.SerializedName
import credits.CreditsApiModel

/** The rider's discounts (GET rider/api/v1/discounts). */
class DiscountList(@SerializedName("discounts") val discounts: List<CreditsApiModel>)
