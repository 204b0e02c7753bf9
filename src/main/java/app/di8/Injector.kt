/*
 * Builds and injects per-instance Dagger components for activities, broadcast receivers and
 * services. Each method looks up a Provider in a container's map by the instance's runtime class
 * and gets a builder from it. It then gives the builder a parent DependencyComponent and the
 * instance, builds the component and injects the instance into it. Only the activity path returns
 * its component to the caller.
 */
package app.di8

import android.app.Service
import android.content.BroadcastReceiver
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Provider
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import receivercomponent.ReceiverComponent
import receivercomponent.ReceiverComponentBuilder
import servicecomponent.ServiceComponent
import servicecomponent.ServiceComponentBuilder

class Injector {

    /**
     * At the call sites the containers are star-projected, so the map's key and value types go
     * unchecked; each value must be a Provider of the matching builder.
     */
    interface ActivityBuilderMapContainer<T: Class<*>, S: Any> {
        val activityBuilders: Map<T, S>
    }

    interface ReceiverBuilderMapContainer<T: Class<*>, S: Any> {
        val receiverBuilders: Map<T, S>
    }

    interface ServiceBuilderMapContainer<T: Class<*>, S: Any> {
        val serviceBuilders: Map<T, S>
    }

    companion object {

        fun <T : AppCompatActivity> injectActivity(
            builderMapContainer: ActivityBuilderMapContainer<*, *>,
            component: DependencyComponent,
            activityClass: T
        ): ActivityComponent<T> {
            // activityClass is the activity instance, and its exact runtime class is the key, so a
            // subclass needs its own entry. An absent key yields null, and the cast to Provider
            // then throws.
            val builderProvider = builderMapContainer.activityBuilders[activityClass.javaClass] as Provider<*>
            // At runtime this cast checks only the raw builder type, because the type arguments
            // are erased.
            val builder: ActivityComponentBuilder<T, ActivityComponent<T>, DependencyComponent> =
                builderProvider.get() as ActivityComponentBuilder<T, ActivityComponent<T>, DependencyComponent>
            val activityComponent = builder.dependencyComponent(component).activity(activityClass).build()
            activityComponent.inject(activityClass)

            // Returned to the caller, while the receiver and service paths drop theirs once inject
            // finishes.
            return activityComponent
        }

        fun injectReceiver(
            builderMapContainer: ReceiverBuilderMapContainer<*, *>,
            component: DependencyComponent,
            receiver: BroadcastReceiver
        ) {
            val builderProvider = builderMapContainer.receiverBuilders[receiver.javaClass] as Provider<*>
            val builder: ReceiverComponentBuilder<BroadcastReceiver, ReceiverComponent<BroadcastReceiver>, DependencyComponent> =
                builderProvider.get() as ReceiverComponentBuilder<BroadcastReceiver, ReceiverComponent<BroadcastReceiver>, DependencyComponent>
            // This uses the same lookup, cast and build steps as injectActivity, and an absent key
            // throws the same way.
            builder.dependencyComponent(component).receiver(receiver).build()
                .inject(receiver)
        }

        /**
         * The service's runtime class is the map key.
         */
        fun injectService(
            builderMapContainer: ServiceBuilderMapContainer<*, *>,
            component: DependencyComponent,
            service: Service
        ) {
            val builderProvider = builderMapContainer.serviceBuilders[service.javaClass] as Provider<*>
            val builder: ServiceComponentBuilder<Service, ServiceComponent<Service>, DependencyComponent> =
                builderProvider.get() as ServiceComponentBuilder<Service, ServiceComponent<Service>, DependencyComponent>
            builder.dependencyComponent(component).service(service).build()
                .inject(service)
        }
    }
}
