package guide

import com.google.gson.annotations.SerializedName
import invoicemodel.InvoiceItem

/** A page of the work profile's invoices, and how many there are in all. */
class GuidePage(
    @SerializedName("invoices") val invoices: List<InvoiceItem>,
    @SerializedName("total") val total: Int,
)
