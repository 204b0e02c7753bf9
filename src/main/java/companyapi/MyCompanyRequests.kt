package companyapi

import com.google.gson.annotations.SerializedName
import invoicemodel.InvoicesPage
import invoicemodel.InvoicesResult

/** A page of the company's invoices; a company managed on the corporate site gets its invoices' address instead. */
internal data class NordaNiaApiModel(
    @SerializedName("items") val items: List<MyCompanyInvoicesItemApiModel>?,
    @SerializedName("current_page") val currentPage: Int?,
    @SerializedName("total_count") val totalCount: Int?,
    @SerializedName("external_invoices_url") val externalInvoicesUrl: String?,
)

internal fun NordaNiaApiModel.toInvoicesResult(page: Int) = InvoicesResult(
    page = items?.let { InvoicesPage(currentPage ?: page, totalCount ?: it.size, it.map { item -> item.toInvoiceItem() }) },
    externalInvoicesUrl = externalInvoicesUrl,
)

/** The state a company user is set to. */
internal data class MyCompanyActivateUserApiModel(@SerializedName("state") val state: String)

/** The company form's edited fields. */
internal data class MyCompanyInfoUpdateApiModel(@SerializedName("form") val form: Map<String, String>)

/** How many of the company's users are in a state. */
internal data class UserNotificationsApiModel(@SerializedName("count") val count: Int)

/** The company's billing e-mails as they are to be kept. */
internal data class BillingEmailsUpdateApiModel(@SerializedName("emails") val emails: List<BillingEmailApiModel>)
