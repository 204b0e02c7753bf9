package appstatus

import cache.RxTieredCache
import com.cydaza.rider.domain.appdistribution.BetaRecordsData

/** The beta-testing records kept on the device. */
interface AppResource

class BetaRecordsResource(private val records: RxTieredCache<String, BetaRecordsData>) : AppResource
