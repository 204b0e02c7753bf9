package com.cydaza.rider.data.forms

import billing.BillingForm
import fiscaldata.BenefitSection

/** The form as the server checks it. */
fun BenefitSection.toRequest(): BillingForm = BillingForm(this)
