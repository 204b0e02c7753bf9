/*
 * A RelativeLayout that inflates its binding into itself and, during construction, styles the
 * title, back icon, right icon, right text and separator from XML attributes. Imperative setters
 * then adjust those parts at runtime. Setters that take a nullable resource or text show the part
 * for a value and make it invisible for null. Click setters wrap the given callback in a listener
 * on the matching view.
 */
package com.cydaza.rider.presentation.toolbar.plain

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.solvovo.passenger.android.R
import app.binding.PlainToolbarBinding

import ui.disable
import ui.enable
import ui.getDrawable
import ui.hide
import ui.makeInvisible
import ui.show

class PlainToolbar @JvmOverloads constructor(
    context: Context,
    private val attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributes, defStyleAttr) {

    /**
     * Declared before the init block, so the binding exists when applyAttributes runs. Passing
     * true attaches the inflated layout as children of this view.
     */
    private val viewBinding = PlainToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    // The setter only wires the back button; the stored value stays the initial no-op.
    var onBackPressedListener: () -> Unit = {}
        set(value) {
            // Each assignment replaces the previous click listener on the back button.
            viewBinding.plainToolbarBack.setOnClickListener { value() }
        }

    init {
        applyAttributes()
    }

    fun setOnBackClick(onClick: () -> Unit) {
        onBackPressedListener = onClick
    }

    fun setOnRightIconClick(onClick: () -> Unit) {
        viewBinding.plainToolbarRightIcon.setOnClickListener { onClick() }
    }

    fun showBackButton() = show(viewBinding.plainToolbarBack)

    /** Hides both right-hand actions, the text and the icon. */
    fun clearActions() {
        hideRightText()
        hideRightIcon()
    }

    fun setOnRightTextClick(onClick: () -> Unit) {
        viewBinding.plainToolbarRightText.setOnClickListener { onClick() }
    }

    fun getTitleView(): TextView {
        return viewBinding.plainToolbarTitle
    }

    fun removeRightIcon() {
        // Only disables the icon; it stays visible.
        disable(viewBinding.plainToolbarRightIcon)
    }

    fun setRightIconDescription(resource: Int) {
        // The ic_confirm icon gets the continue label. Any other drawable, including ones set at
        // runtime, falls back to the generic accept label.
        when (resource) {
            R.drawable.ic_confirm -> viewBinding.plainToolbarRightIcon.contentDescription =
                context.getString(R.string.login_continue_button)
            else -> viewBinding.plainToolbarRightIcon.contentDescription =
                context.getString(R.string.general_accept)
        }
    }

    private fun setLoadingVisibility(isVisible: Boolean) {
        if (isVisible) showLoading() else hideLoading()
    }

    private fun setRightButtonEnabled(isEnabled: Boolean) {
        // The false path disables the icon through removeRightIcon rather than hiding it.
        if (isEnabled) enable(viewBinding.plainToolbarRightIcon) else removeRightIcon()
    }

    private fun setSeparatorVisibility(isVisible: Boolean) {
        if (isVisible) showSeparator() else hideSeparator()
    }

    fun applyAttributes() {
        // The numeric indices are positions in R.styleable.PlainToolbar and must stay in step
        // with that array's order.
        val typedArray = context.obtainStyledAttributes(attributes, R.styleable.PlainToolbar)
        val title = typedArray.getString(5)
        // A dimension of 0 means absent, so the title size is changed only when a positive pixel
        // value is given. The value is in pixels, hence COMPLEX_UNIT_PX below.
        val titleSize = typedArray.getDimension(4, 0f)
        // The -1 default lets the checks below skip icons that were not declared.
        val backIcon = typedArray.getResourceId(0, -1)
        val rightIcon = typedArray.getResourceId(1, -1)
        val rightText = typedArray.getString(2)
        // Falls back to the default primary body text colour. This one colour tints both the title
        // and the back icon.
        val color = typedArray.getColor(
            6,
            ResourcesCompat.getColor(resources, R.color.default_body_text_primary, null)
        )
        val shouldShowSeparator = typedArray.getBoolean(3, false)
        // Every value is extracted before recycling, because the array must not be read
        // afterwards.
        typedArray.recycle()

        // A missing title keeps whatever text the layout already has.
        title?.run { viewBinding.plainToolbarTitle.text = this }
        viewBinding.plainToolbarTitle.setTextColor(color)
        if (titleSize > 0) {
            viewBinding.plainToolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
        }
        if (backIcon > 0) {
            val backDrawable = getDrawable(context, backIcon)
            viewBinding.plainToolbarBack.setImageDrawable(backDrawable)
            viewBinding.plainToolbarBack.setColorFilter(color)
        }
        if (rightIcon > 0) {
            val rightDrawable = getDrawable(context, rightIcon)
            viewBinding.plainToolbarRightIcon.setImageDrawable(rightDrawable)
            setRightIconDescription(rightIcon)
        }
        rightText?.run { viewBinding.plainToolbarRightText.text = this }
        // The separator is hidden unless the attribute is true.
        setSeparatorVisibility(shouldShowSeparator)
    }

    fun hideLoading() {
        hide(viewBinding.loadingView)
    }

    fun hideRightIcon() {
        hide(viewBinding.plainToolbarRightIcon)
    }

    fun hideRightIconView() {
        hide(viewBinding.plainToolbarRightIcon)
    }

    fun hideRightText() {
        hide(viewBinding.plainToolbarRightText)
    }

    fun hideSeparator() {
        hide(viewBinding.toolbarSeparator)
    }

    fun showLoading() {
        show(viewBinding.loadingView)
    }

    fun showRightIcon() {
        show(viewBinding.plainToolbarRightIcon)
    }

    fun showRightText() {
        show(viewBinding.plainToolbarRightText)
    }

    fun showSeparator() {
        show(viewBinding.toolbarSeparator)
    }

    /**
     * Controls the back button image despite the generic name.
     */
    fun setIconResource(resId: Int?) {
        if (resId != null) {
            viewBinding.plainToolbarBack.setImageResource(resId)
            show(viewBinding.plainToolbarBack)
        } else {
            makeInvisible(viewBinding.plainToolbarBack)
        }
    }

    fun setRightIconResource(resId: Int?) {
        if (resId != null) {
            viewBinding.plainToolbarRightIcon.setImageResource(resId)
            show(viewBinding.plainToolbarRightIcon)
            setRightIconDescription(resId)
        } else {
            makeInvisible(viewBinding.plainToolbarRightIcon)
        }
    }

    fun setRightText(resId: Int?) {
        if (resId != null) {
            // Resolves the string and delegates to the String overload.
            setRightText(context.getString(resId))
        } else {
            makeInvisible(viewBinding.plainToolbarRightText)
        }
    }

    fun setRightTextColor(color: Int) {
        // Expects a colour resource id, not a colour value, because ContextCompat resolves it.
        viewBinding.plainToolbarRightText.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setTitle(@StringRes text: Int) {
        // Resolves the resource and delegates to the CharSequence overload.
        setTitle(context.getString(text))
    }

    fun setTitle(text: CharSequence?) {
        // Null clears the title text.
        viewBinding.plainToolbarTitle.text = text
    }

    fun setRightText(text: String?) {
        if (text != null) {
            viewBinding.plainToolbarRightText.text = text
            show(viewBinding.plainToolbarRightText)
        } else {
            makeInvisible(viewBinding.plainToolbarRightText)
        }
    }

}
