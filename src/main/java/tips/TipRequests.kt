package tips

import com.google.gson.annotations.SerializedName

/** Sets the journey's tip to this amount (0 takes it back). */
class PutTipRequest(@SerializedName("amount") val amount: Int)

/** Gives a tip of this amount, saying where the rider gave it (kind). */
class PostTipRequest(@SerializedName("amount") val amount: Int, @SerializedName("kind") val kind: String)
