package injection

import android.app.Service
import servicecomponent.ServiceComponent

/**
 * A component that injects the service of type T. The builder map hands it any Service, so it
 * takes one and injects it as T.
 */
interface ServiceInjector<T : Service> : ServiceComponent<Service>
