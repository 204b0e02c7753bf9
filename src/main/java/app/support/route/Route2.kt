/*
 * Fixed catalogue of support destinations, each object pairing an optional path, an optional Scope
 * and a list of Params; anything left out falls back to null or an empty list.
 */
package app.support.route

sealed class Route2(
    val path: String? = null,
    val scope: Scope? = null,
    val params: List<Param> = emptyList()
) {
    /**
     * Carries nothing at all: no path, no scope and no params.
     */
    object DefaultRoute : Route2()

    /**
     * Has no path; it differs from DefaultRoute only by rider scope plus the context tag and
     * close-support callback.
     */
    object DefaultRiderRoute : Route2(
        scope = Scope.RiderScope,
        params = listOf(ContextTagParam, SuccessCallbackParam.CloseSupportCallback)
    )

    object DiscountsPromotionsRoute : Route2(
        path = "/inquiry/discounts_promotions",
        params = listOf(SuccessCallbackParam.CloseSupportCallback)
    )

    /**
     * The only route whose success callback leads to payment methods instead of closing support.
     */
    object ProblemsWithPmRoute : Route2(
        path = "/inquiry/problems_with_pm",
        params = listOf(SuccessCallbackParam.PaymentMethodsCallback)
    )

    object GenericRoute : Route2(
        params = listOf(SuccessCallbackParam.CloseSupportCallback)
    )

    /**
     * Scoped but without params; CorporateScope appears only on the company info form route below.
     */
    object InvoicesStatusRoute : Route2(
        path = "/inquiry/r_c4b_invoices_status",
        scope = Scope.RiderScope
    )

    object CorpAdminCompanyInfoFormRoute : Route2(
        path = "/inquiry/corp_admin_company_info/form",
        scope = Scope.CorporateScope
    )

    object MovoGroupRoute : Route2(
        path = "/group/movo",
        params = listOf(SuccessCallbackParam.CloseSupportCallback)
    )

    /**
     * Has neither scope nor params, unlike most inquiry routes here.
     */
    object RequestInvoiceRoute : Route2(
        path = "/inquiry/r_request_invoice"
    )

    object AccountManagementRoute : Route2(
        path = "/inquiry/r_c4b_account_management"
    )

    object DeleteAccountRoute : Route2(
        path = "/inquiry/delete_account",
        params = listOf(SuccessCallbackParam.CloseSupportCallback)
    )

    object DiscountNotAppliedRoute : Route2(
        path = "/inquiry/discount_not_applied",
        params = listOf(SuccessCallbackParam.CloseSupportCallback)
    )

    object FreeInquiryRoute : Route2(
        path = "/inquiry/free_inquiry",
        params = listOf(SuccessCallbackParam.CloseSupportCallback)
    )
}
