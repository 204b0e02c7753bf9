package discountmodel

import com.google.gson.annotations.SerializedName

/** The body of a refused promo code (POST rider/api/v1/discounts): the constraint it failed and the reason for the rider. */
class DiscountApiError(@SerializedName("constraint") val constraint: String?, @SerializedName("message") val message: String?)
