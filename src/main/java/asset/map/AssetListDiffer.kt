package asset.map

import dralaria.DralaRiaUI

object AssetListDiffer {

    fun diffAssets(
        newAssets: List<DralaRiaUI>,
        currentAssets: List<DralaRiaUI>?
    ): Pair<List<DralaRiaUI>, List<DralaRiaUI>> {
        // A null current list means every new asset counts as added and none as removed.
        val safeCurrentAssets = currentAssets.orEmpty()
        // Matching uses DralaRiaUI equals, so a changed asset shows up as both added and
        // removed.
        val newList = newAssets - safeCurrentAssets
        val toRemove = safeCurrentAssets - newAssets
        return newList to toRemove
    }
}
