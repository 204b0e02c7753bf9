package disclaimer

import cache.RxTieredCache
import com.cydaza.rider.domain.here.model.DisclaimerTypeContentSeenStatus

/** The store of which disclaimer contents the rider has seen, over its tiered cache. */
interface DisclaimerSeenStatusResource

class DisclaimerSeenStatusResourceImpl(
    private val repository: RxTieredCache<String, DisclaimerTypeContentSeenStatus>
) : DisclaimerSeenStatusResource

/** Maps disclaimers to their seen status, read from the resource. */
interface DisclaimerSeenStatusMapper

class DisclaimerSeenStatusMapperImpl(
    private val resource: DisclaimerSeenStatusResource
) : DisclaimerSeenStatusMapper

/** Records a disclaimer's content as seen, through the resource. */
interface DisclaimerSeenStatusPresenter

class DisclaimerSeenStatusPresenterImpl(
    private val resource: DisclaimerSeenStatusResource
) : DisclaimerSeenStatusPresenter
