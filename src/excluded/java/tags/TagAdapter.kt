package tags

import presentation.base.RendererAdapter
import renderer.AdapterBuilder

class TagAdapter(rendererBuilder: AdapterBuilder<UITagModel>) :
    RendererAdapter<UITagModel>(rendererBuilder) {

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the key's hash; a null item gets 0.
        return items[position]?.key?.hashCode()?.toLong() ?: 0
    }
}
