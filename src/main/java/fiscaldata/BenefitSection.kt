package fiscaldata

import com.google.gson.annotations.SerializedName
import form.BenefitItem

/** A benefits form (the work profile's tax details, the company's data and billing) as the server sends and checks it: its fields, and the tax details' title, description, footer and whether they may be changed. */
class BenefitSection(
    @SerializedName("items") val items: List<BenefitItem> = emptyList(),
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("footer") val footer: String? = null,
    @SerializedName("editable") val editable: Boolean = true,
)
