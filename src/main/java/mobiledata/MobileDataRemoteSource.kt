package mobiledata

/** Where the phone prefixes of the countries (mobile data) come from: the API. */
interface MobileDataRemoteSource
