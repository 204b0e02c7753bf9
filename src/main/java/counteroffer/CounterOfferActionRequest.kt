/*
 * Gson request body that pairs a counter-offer id with an action string.
 */
package counteroffer

import com.google.gson.annotations.SerializedName

class CounterOfferActionRequest(@SerializedName("counter_offer_id") private val counterOfferId: String,
                                @SerializedName("action") private val action: String)
