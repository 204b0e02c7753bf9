package billing

import domain.company.BillingEmail
import fiscaldata.BenefitSection
import jl.Money

/** The company's billing e-mails and its billing form. */
data class BillingInfo(val emails: List<BillingEmail>, val benefitSection: BenefitSection?)

/** One of the company's invoices. */
data class BillingInvoice(val id: String, val numberOfSales: Int, val date: String, val code: String, val total: Money)
