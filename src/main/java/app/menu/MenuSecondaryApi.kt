/*
 * Contract for fetching the secondary menu as an RxJava Observable stream.
 */
package app.menu

import com.cydaza.rider.domain.menu.SecondaryMenu
import io.reactivex.Observable

interface MenuSecondaryApi {
    fun getSecondaryMenu(): Observable<SecondaryMenu>
}
