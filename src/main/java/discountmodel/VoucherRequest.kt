package discountmodel

import com.google.gson.annotations.SerializedName

/** A promo code to claim (POST rider/api/v1/discounts). */
class VoucherRequest(@SerializedName("code") val code: String)
