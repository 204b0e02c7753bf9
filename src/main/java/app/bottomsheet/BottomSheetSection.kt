/*
 * A group of list items, optionally preceded by a header row with an image.
 */
package app.bottomsheet

import app.ui.TextResource

class BottomSheetSection<ITEM : BottomSheetListItem>(val headerText: TextResource? = null, val imageUrl: String? = null, val elements: List<ITEM>)
