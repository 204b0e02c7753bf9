package companyapi

import com.google.gson.annotations.SerializedName

/** A page of the company's invoices. */
internal data class NordaNiaApiModel(@SerializedName("items") val items: List<MyCompanyInvoicesItemApiModel>)

/** The state a company user is set to. */
internal data class MyCompanyActivateUserApiModel(@SerializedName("state") val state: String)

/** The company form's edited fields. */
internal data class MyCompanyInfoUpdateApiModel(@SerializedName("form") val form: Map<String, String>)

/** How many of the company's users are in a state. */
internal data class UserNotificationsApiModel(@SerializedName("count") val count: Int)

/** The company's billing e-mails as they are to be kept. */
internal data class BillingEmailsUpdateApiModel(@SerializedName("emails") val emails: List<BillingEmailApiModel>)
