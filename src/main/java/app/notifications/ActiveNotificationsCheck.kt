/*
 * Registers the device for each user from AppUserResource that has a stored authorization, and
 * reports this as a Boolean. execute takes the filtered authorizations and maps each one to a
 * device registration Observable. It then zips them, so true is emitted once each registration has
 * produced an item. The whole chain runs under the injected scheduler.
 */
package app.notifications

import authorization.AppAuthorizationResource
import io.reactivex.Single
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.user.DomainUser
import app.device.DeviceResource
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import user.AppUserResource

class ActiveNotificationsCheck(private val appUserResource: AppUserResource,
        private val authorizationResource: AppAuthorizationResource,
        private val deviceResource: DeviceResource,
        private val threadScheduler: SchedulersProvider) : NotificationsCheckUseCase {

    override fun execute(): Observable<Boolean> {
        return authorizations
                .toObservable()
                .map { this.mapToDevices(it) }
                .flatMap { this.combineAll(it) }
                .applyObservableScheduler(threadScheduler)
    }

    // Emits true once every device registration has emitted.
    private fun combineAll(observableList: List<Observable<out Any>>): ObservableSource<Boolean> {
        // With no authorizations the list is empty, and zip then completes without ever emitting
        // true.
        return Observable.zip(observableList) { _ -> true }
    }

    private fun mapToDevices(authorizations: List<OAuthAuthorization>): List<Observable<out Any>> {
        return authorizations
                .map { deviceResource.registerDeviceWithAuthorization(it) }
    }

    val authorizations: Single<List<OAuthAuthorization>>
        get() = appUserResource.observeUsers().map { filterAuthorizations(it) }

    private fun filterAuthorizations(appUsers: Collection<DomainUser>): List<OAuthAuthorization> {
        val authorizations = ArrayList<OAuthAuthorization>()
        for (appUser in appUsers) {
            // Users whose authorization lookup returns null are left out.
            val authorization = authorizationResource.get(appUser.id)
            if (authorization != null) {
                authorizations.add(authorization)
            }
        }
        return authorizations
    }
}
