package talmelix

/** The loyalty level tag that analytics events carry. */
typealias LoyaltyAnalyticsLevel = TalmeLixSource
typealias TalmeLixSource2 = TalmeLixSource
