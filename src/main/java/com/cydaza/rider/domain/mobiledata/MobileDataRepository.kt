/*
 * Pairs a remote mobile-data source with a tiered cache of MobileData keyed by String.
 */
package com.cydaza.rider.domain.mobiledata

import cache.RxTieredCache

import mobiledata.MobileDataRemoteSource

class MobileDataRepository(private val mobileDataApi: MobileDataRemoteSource,
                           private val repository: RxTieredCache<String, MobileData>)
