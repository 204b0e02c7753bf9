package invoices

import guide.GuidePage

/** A page of the work profile's invoices (GET rider/api/v1/user/work_profile/invoices). */
class InvoicesApiModel(val invoices: GuidePage)

/** Where an invoice's receipt downloads from. */
class ReceiptUrlApiModel(val url: String)
