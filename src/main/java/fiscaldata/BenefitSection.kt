package fiscaldata

import com.google.gson.annotations.SerializedName
import form.BenefitItem

/** A benefits form (the work profile's tax details, the company's data and billing) as the server sends and checks it: its fields. */
class BenefitSection(@SerializedName("items") val items: List<BenefitItem> = emptyList())
