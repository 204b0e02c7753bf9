/*
 * Contract for a stream of the current main menu item list.
 */
package menu3

import com.cydaza.rider.domain.menu.MainMenuItem
import io.reactivex.Observable

interface GetMenuItemsUseCase {
    operator fun invoke(): Observable<List<MainMenuItem>>
}
