package invoicemodel

import com.google.gson.annotations.SerializedName

/** One of the work profile's invoices (GET rider/api/v1/user/work_profile/invoices): its code, date (yyyy-MM-dd) and journeys. */
data class InvoiceItem(
    @SerializedName("id") val id: String,
    @SerializedName("date") val date: String,
    @SerializedName("code") val code: String,
    @SerializedName("number_of_journeys") val journeys: Int,
)
