package guide

/** A page of the work profile's invoices (its items wait with the invoicing page). */
class GuidePage
