/*
 * Shows selectable tags in a flexbox RecyclerView and reports selection changes. A tap goes from
 * the renderer to onSelectedItem, which toggles isSelected on the models in place; updateTags then
 * rebinds the adapter and recomputes selectedItems, whose setter fires onSelectionChanged.
 * Changing singleLine rebuilds adapter and layout manager, since each renderer's grow factor is
 * fixed when it is created.
 */
package tags

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.TagListBinding
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.solvovo.passenger.android.R
import db0.f as AdapterBuilder
import presentation.base.RendererAdapter as DelegateAdapter
import tags.TagModel as UITagModel

open class TagListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    tagList: List<UITagModel> = emptyList()
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: TagListBinding = TagListBinding.inflate(LayoutInflater.from(context), this, true)

    var singleLine = false
        set(value) {
            field = value
            setupRecyclerView()
        }

    var tags = tagList

    private lateinit var adapter: DelegateAdapter<UITagModel>

    var onSelectionChanged: ((List<UITagModel>) -> Unit)? = null

    var allowMultiSelection: Boolean = true
        set(value) {
            // Leaving multi-selection keeps only the first selected tag.
            val keep = if (field && !value) selectedItems.firstOrNull() else null
            field = value
            // With A and C selected, switching to false keeps A: B and C are cleared and
            // onSelectionChanged receives [A]. During construction selectedItems is still empty,
            // so this never reaches the adapter early.
            keep?.let { first ->
                updateTags(tags.map { it.apply { isSelected = it.key == first.key } })
            }
        }


    /**
     * Single line means no wrapping and start-aligned items; otherwise rows wrap and centre.
     */
    private fun applyFlexLayout(flexboxLayoutManager: FlexboxLayoutManager): FlexboxLayoutManager {
        flexboxLayoutManager.apply {
            return if (singleLine) {
                flexWrap = FlexWrap.NOWRAP
                justifyContent = JustifyContent.FLEX_START
                flexboxLayoutManager
            } else {
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.CENTER
                flexboxLayoutManager
            }
        }
    }

    protected fun getGrowMode() = if (singleLine) 1F else 0F

    /**
     * Must run before updateTags, which uses the lateinit adapter.
     */
    fun setupRecyclerView() {
        adapter = TagAdapter(getRendererBuilder())
        adapter.setItems(tags)
        binding.tagList.layoutManager = applyFlexLayout(FlexboxLayoutManager(context))
        binding.tagList.adapter = adapter
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.TagListView
            ).apply {
                allowMultiSelection = getBoolean(R.styleable.TagListView_allowMultiSelection, true)
                singleLine = getBoolean(R.styleable.TagListView_singleLine, false)
                recycle()
            }
        }
        setupRecyclerView()
    }

    private fun toggleSelection(
        tagList: List<UITagModel>,
        item: UITagModel,
        allowMultiSelection: Boolean
    ): List<UITagModel> {
        // In single-select mode, tapping B while A is selected leaves A false and B true; tapping
        // the selected tag clears it, leaving none.
        return tagList.map {
            if (it.key == item.key) {
                it.apply { isSelected = !isSelected }
            } else {
                it.apply { isSelected = if (allowMultiSelection) isSelected else false }
            }
        }
    }

    fun onSelectedItem(item: UITagModel) {
        updateTags(toggleSelection(tags, item, allowMultiSelection))
    }

    fun updateTags(tags: List<UITagModel>) {
        this.tags = tags
        adapter.setItems(tags)
        adapter.notifyDataSetChanged()
        // Set last, so the listener sees the refreshed adapter.
        selectedItems = tags.filter { it.isSelected }
    }

    var selectedItems: List<UITagModel> = emptyList()
        get() {
            return field
        }
        set(value) {
            // Lists compare element by element, so an update with the same selected tags raises no
            // event.
            if (field != value) {
                onSelectionChanged?.invoke(value)
            }
            field = value
        }


    open fun getRendererBuilder(): AdapterBuilder<UITagModel> {
        return AdapterBuilder(
            TagItemRenderer(
                onElementSelected = ::onSelectedItem,
                growMode = getGrowMode()
            )
        )
    }

    /**
     * Kept after every property initializer, since Kotlin runs them in declaration order and
     * initAttributes reaches setters that read selectedItems and binding.
     */
    init {
        initAttributes(context, attrs)
    }
}
