/*
 * Lists tags with stable ids taken from each key's hash; a null item gets id 0.
 */
package tags

import presentation.base.RendererAdapter
import db0.f as AdapterBuilder
import tags.TagModel as UITagModel

class TagAdapter(rendererBuilder: AdapterBuilder<UITagModel>) :
    RendererAdapter<UITagModel>(rendererBuilder) {

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return getItems()[position]?.key?.hashCode()?.toLong() ?: 0
    }
}
