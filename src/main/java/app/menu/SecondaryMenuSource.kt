package app.menu

import be0.Observable
import com.cydaza.rider.domain.menu.MainMenuItem

interface SecondaryMenuSource {
    /**
     * Emits the visible items paired with the identifiers of hidden items.
     */
    fun observeMenu(): Observable<Pair<List<MainMenuItem>, List<String>>>

    fun observeHiddenItems(): Observable<List<String>>
}
