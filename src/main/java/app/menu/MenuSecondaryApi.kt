package app.menu

import be0.Observable
import com.cydaza.rider.domain.menu.SecondaryMenu

interface MenuSecondaryApi {
    /**
     * SecondaryMenuProvider re-subscribes 10 seconds after each failure from this call.
     */
    fun getSecondaryMenu(): Observable<SecondaryMenu>
}
