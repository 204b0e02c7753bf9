package injection

import android.app.Service
import app.di8.AppComponent2
import servicecomponent.ServiceComponent
import servicecomponent.ServiceComponentBuilder

/**
 * A service component's builder as the builder map holds it: the app graph, the service, then build.
 */
interface ServiceInjectorBuilder : ServiceComponentBuilder<Service, ServiceComponent<Service>, AppComponent2> {

    fun bindService(service: Service): ServiceInjectorBuilder

    override fun service(service: Service): ServiceInjectorBuilder = bindService(service)
}
