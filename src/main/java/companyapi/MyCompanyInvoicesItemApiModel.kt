/*
 * Parses one invoice row from JSON with Gson and converts it to a BillingInvoice, copying the
 * plain fields and turning the nested total into Money.
 */
package companyapi

import com.google.gson.annotations.SerializedName
import billing.BillingInvoice

internal data class MyCompanyInvoicesItemApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("number_of_sales") val numberOfSales: Int,
    @SerializedName("date") val date: String,
    @SerializedName("code") val code: String,
    @SerializedName("total") val total: MyCompanyInvoicesItemTotalApiModel,
)

/**
 * Only total is transformed; date and code stay the raw strings from the payload.
 */
internal fun MyCompanyInvoicesItemApiModel.toInvoiceItem() = BillingInvoice(
    id = id,
    numberOfSales = numberOfSales,
    date = date,
    code = code,
    total = total.toMoney(),
)
