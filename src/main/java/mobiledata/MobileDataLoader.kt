package mobiledata

import app.threading.SchedulersProvider
import com.cydaza.rider.domain.mobiledata.MobileDataRepository

/** Loads the mobile data (countries' phone prefixes) for the session. */
interface MobileDataLoader

class MobileDataLoaderImpl(
    private val schedulers: SchedulersProvider,
    private val mobileDataResource: MobileDataRepository,
) : MobileDataLoader
