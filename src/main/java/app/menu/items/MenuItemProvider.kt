/*
 * Common contract that every menu entry source implements, exposing its item results as an
 * Observable.
 */
package app.menu.items

import com.cydaza.rider.domain.menu.MainMenuItemResult
import io.reactivex.Observable

interface MenuItemProvider {
    fun observe(): Observable<MainMenuItemResult>
}
