/*
 * RxJava streams of menu items paired with string lists, and of hidden-item strings.
 */
package app.menu

import com.cydaza.rider.domain.menu.MainMenuItem
import io.reactivex.Observable

interface SecondaryMenuSource {
    fun observeMenu(): Observable<Pair<List<MainMenuItem>, List<String>>>

    fun observeHiddenItems(): Observable<List<String>>
}
