package billing

import fiscaldata.BenefitSection

/** The tax details form as the work profile's form endpoints carry it. */
class BillingForm(val form: BenefitSection)
