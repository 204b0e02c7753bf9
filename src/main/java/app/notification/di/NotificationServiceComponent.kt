/*
 * Dagger component that injects the app's Firebase messaging service, using the NotificationModule
 * bindings together with those exported by AppComponent2. Its builder binds the running Service
 * instance into the graph.
 */
package app.notification.di

import android.app.Service
import app.di8.AppComponent2
import com.cydaza.rider.push.CydazaFirebaseMessagingService
import dagger.BindsInstance
import dagger.Component
import injection.ServiceInjector
import injection.ServiceInjectorBuilder

@Component(
    modules = [NotificationModule::class],
    dependencies = [AppComponent2::class]
)
interface NotificationServiceComponent : ServiceInjector<CydazaFirebaseMessagingService> {

    @Component.Builder
    interface Builder : ServiceInjectorBuilder {

        @BindsInstance
        override fun bindService(service: Service): ServiceInjectorBuilder
    }
}
