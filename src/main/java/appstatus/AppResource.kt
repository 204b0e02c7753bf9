package appstatus

import cache.RxTieredCache
import com.cydaza.rider.domain.appdistribution.BetaRecordsData

/** The beta-testing records kept on the device. */
interface AppResource {
    /** The enrollment deadline kept on the device; the first call keeps and gives [proposed]. */
    fun enrollmentDeadline(proposed: Long): Long
}

class BetaRecordsResource(private val records: RxTieredCache<String, BetaRecordsData>) : AppResource {

    override fun enrollmentDeadline(proposed: Long): Long =
        (records.getByKey(DEADLINE_KEY) ?: records.put(BetaRecordsData(DEADLINE_KEY, proposed))).enrollmentDeadline

    private companion object {
        const val DEADLINE_KEY = "enrollment_deadline"
    }
}
