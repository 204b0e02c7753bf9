/*
 * Picks a renderer class for each TagModel: dropdown elements go to RatingDropdownItem and every
 * other model to TagItemRenderer. Both renderers get the same selection callback and growMode, and
 * their list is passed to h once during construction.
 */
package rating

import db0.e_2
import db0.f
import tags.TagItemRenderer
import tags.TagModel

class RatingItemDelegate(
    val onElementSelected: (TagModel) -> Unit,
    val growMode: Float
) : f<TagModel>() {

    /**
     * Runs after the constructor properties are assigned, so the renderers capture the real
     * callback and growMode.
     */
    init {
        h(createElementItems())
    }

    override fun f(content: TagModel): Class<*> {
        return when (content) {
            is RatingDropdownElement -> RatingDropdownItem::class.java
            else -> TagItemRenderer::class.java
        }
    }

    fun createElementItems(): List<e_2<out TagModel>> =
        listOf(
            RatingDropdownItem(
                onElementSelected = onElementSelected,
                growMode = growMode
            ),
            TagItemRenderer(
                onElementSelected = onElementSelected,
                growMode = growMode
            )
        )
}
