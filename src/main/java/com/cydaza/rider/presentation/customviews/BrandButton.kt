/*
 * Implements a branded button as a horizontal LinearLayout holding an inflated text, icon and
 * progress loader. XML attributes set the size, text, style type, icon, tint and line mode once
 * during init. The style type then drives background, text and icon colour, loader drawable and
 * font. Size fixes the measured height and the loader dimensions, and the loading flag swaps the
 * loader in for icon and text, blocks clicks and adds a custom drawable state for backgrounds.
 */
package com.cydaza.rider.presentation.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.ProgressButtonBinding
import font.FontStyle
import extensions.applyTextAppearance
import app.ui.dpToPxInt
import app.ui.setSize
import app.ui.setVisibleState
import utils.hasDrawable
import com.solvovo.passenger.android.R
import kotlin.jvm.JvmOverloads

class BrandButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = com.karumi.dexter.R.style.Base_Widget_AppCompat_Button
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflating with this view as parent attaches the layout's children directly to the button.
     */
    private val binding = ProgressButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Recomputed on each read from the icon's current drawable, so it follows later
     * setImageResource calls.
     */
    private val hasIcon: Boolean
        get() =
            binding.buttonIcon.drawable.hasDrawable()

    /**
     * Text appearance follows size, with MEDIUM and SMALL each mapped to their own style.
     */
    private fun setTextStyle(size: ButtonSize) {
        binding.buttonText.applyTextAppearance(
            when (size) {
                ButtonSize.MEDIUM -> R.style.BrandButtonTextAppearance_Medium
                ButtonSize.SMALL -> R.style.BrandButtonTextAppearance_Small
            }
        )
    }

    private var iconIsTinted: Boolean = true
    /**
     * When true, the text stays visible while loading.
     */
    private var textPersisted: Boolean = false
    private var loading = false

    /**
     * Applies the style before storing it; assigning the same value again reapplies all of its
     * resources.
     */
    var type = ButtonStyle.PRIMARY
        set(value) {
            applyType(value)
            field = value
        }

    var fontStyle: FontStyle = FontStyle.NORMAL
        set(value) {
            applyFontStyle(value)
            field = value
        }

    /**
     * Only false has an effect here, clearing the state list animator; setting true afterwards
     * records the flag but brings no animator back.
     */
    var withShadow: Boolean = true
        set(value) {
            if (!value) {
                stateListAnimator = null
            }
            field = value
        }

    private var size: ButtonSize? = null

    init {
        // Without attributes nothing is styled here, so type reads PRIMARY without its resources
        // having been applied.
        attrs?.let { applyAttributes(context, it) }
    }

    fun setTextColorRes(@ColorRes colorRes: Int) {
        val colorState = getColorStateList(colorRes)
        binding.buttonText.setTextColor(colorState)
        // The icon shares the text's colour list unless tinting was turned off by attribute.
        if (iconIsTinted) binding.buttonIcon.imageTintList = colorState
    }

    fun applyFontStyle(enumType: FontStyle) {
        // Font loading is skipped in the layout editor preview.
        if (!isInEditMode) {
            binding.buttonText.typeface = ResourcesCompat.getFont(
                context, when (enumType) {
                    FontStyle.BOLD -> R.font.cydaza_circular_bold
                    FontStyle.NORMAL -> R.font.cydaza_circular_regular
                }
            )
        }
    }

    fun applyProgressSize(enumType: ButtonSize) {

        val progressDim = when (enumType) {
            ButtonSize.MEDIUM -> resources.getDimensionPixelSize(R.dimen.brand_button_progress_size)
            ButtonSize.SMALL -> resources.getDimensionPixelSize(R.dimen.brand_button_small_progress_size)
        }

        // The loader is square: both dimensions use the same pixel size.
        binding.buttonLoader.setSize(progressDim, progressDim)
    }

    fun setTypeByValue(type: Int) {
        // The mapping from the raw integer to a style is left to ButtonStyle.fromRaw.
        this.type = ButtonStyle.fromRaw(type)
    }

    /**
     * Each branch sets background, text colour and font, and all but PRIMARY also drop the shadow.
     * DISABLED leaves the loader drawable as it was. The font set here does not update the
     * fontStyle property.
     */
    fun applyType(enumType: ButtonStyle) {

        when (enumType) {
            ButtonStyle.PRIMARY -> {
                setBackgroundResource(R.drawable.background_main_button)
                setTextColorRes(R.color.color_text_main_button)
                binding.buttonLoader.indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.button_progress_main)
                applyFontStyle(FontStyle.BOLD)
            }
            ButtonStyle.SECONDARY -> {
                withShadow = false
                setBackgroundResource(R.drawable.background_secondary_button)
                setTextColorRes(R.color.color_text_secondary_button)
                binding.buttonLoader.indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.button_progress_secondary)
                applyFontStyle(FontStyle.BOLD)
            }
            ButtonStyle.DESTRUCTIVE -> {
                withShadow = false
                setBackgroundResource(R.drawable.background_negative_button)
                setTextColorRes(R.color.color_text_negative_button)
                binding.buttonLoader.indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.button_progress_negative)
                applyFontStyle(FontStyle.BOLD)
            }
            ButtonStyle.DISABLED -> {
                withShadow = false
                setBackgroundResource(R.drawable.background_main_button_disabled)
                setTextColorRes(R.color.default_body_text_secondary)
                applyFontStyle(FontStyle.BOLD)
            }
            ButtonStyle.TERTIARY -> {
                withShadow = false
                setBackgroundResource(R.color.transparent)
                setTextColorRes(R.color.color_text_secondary_button)
                binding.buttonLoader.indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.button_progress_secondary)
                applyFontStyle(FontStyle.NORMAL)
            }
        }
    }

    fun getHeightForSize(buttonSize: ButtonSize): Int {
        return when (buttonSize) {
            ButtonSize.MEDIUM -> resources.getDimensionPixelSize(R.dimen.brand_button_height)
            ButtonSize.SMALL -> resources.getDimensionPixelSize(R.dimen.brand_button_small_height)
        }
    }

    fun getColorStateList(@ColorRes colorRes: Int): ColorStateList? {
        return AppCompatResources.getColorStateList(context, colorRes)
    }

    override fun getAccessibilityClassName(): CharSequence {
        // Reported as a Button so accessibility services announce it like one.
        return Button::class.java.name
    }

    fun getBrandSize(): ButtonSize {
        // Falls back to MEDIUM until attributes have set a size.
        this.size?.let {
            return this.size!!
        }
        return ButtonSize.MEDIUM
    }

    fun getButtonText(): TextView {
        return binding.buttonText
    }

    fun getText(): CharSequence {
        // Returns a String copy of the current text.
        return binding.buttonText.text.toString()
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun applyAttributes(context: Context, attrs: AttributeSet) {
        // Layout setup happens only here, so a view built without attributes keeps LinearLayout
        // defaults.
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Replaces the horizontal padding with the fixed value and keeps any vertical padding.
        setPadding(HORIZONTAL_PADDING, paddingTop, HORIZONTAL_PADDING, paddingBottom)
        // Attributes are read by their index in the brand button styleable array
        val array = context.obtainStyledAttributes(attrs, R.styleable.BrandButton)
        // Size is read first because the loader size and text appearance below depend on
        // getBrandSize.
        size = ButtonSize.fromRaw(array.getInt(6, 0))
        applyProgressSize(getBrandSize())
        binding.buttonText.text = array.getString(1) ?: ""
        setTextStyle(getBrandSize())
        val typeIndex = array.getInt(8, 0)
        // The tint flag is read before setTypeByValue, because the type's setTextColorRes call
        // checks it to tint the icon.
        iconIsTinted = array.getBoolean(4, iconIsTinted)
        setTypeByValue(typeIndex)
        // The enabled state keeps its current value when the attribute is absent.
        isEnabled = array.getBoolean(0, isEnabled)
        textPersisted = array.getBoolean(3, false)
        // A value of -1 marks a missing icon, and the icon view is shown only when one was given.
        val drawableId = array.getResourceId(2, -1)
        if (drawableId != -1) {
            binding.buttonIcon.setImageResource(drawableId)
        }
        binding.buttonIcon.setVisibleState(drawableId != -1)
        val singleLine = array.getBoolean(5, false)
        if (singleLine) {
            binding.buttonText.apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
        }
        // Releases the TypedArray; it must not be read after this.
        array.recycle()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the loading state merged below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (loading) {
            mergeDrawableStates(drawableState, LOADING_STATE_SET)
        }
        return drawableState
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is forced to the size's dimension whatever the parent offers, while width follows
        // the parent's spec.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                getHeightForSize(getBrandSize()),
                MeasureSpec.EXACTLY
            )
        )
    }

    fun setImageResource(@DrawableRes imageResource: Int) {
        binding.buttonIcon.setImageResource(imageResource)
        // While loading, a newly set icon stays hidden.
        binding.buttonIcon.visibility = if (!loading) View.VISIBLE else View.GONE
    }

    fun setLoading(loading: Boolean) {
        // Blocks clicks for the duration of loading.
        isClickable = !loading
        binding.buttonLoader.setVisibleState(loading)
        binding.buttonIcon.setVisibleState(!loading && hasIcon)
        // Text hides while loading unless it was marked persisted.
        binding.buttonText.setVisibleState(!loading || textPersisted)
        // The flag is stored before refreshDrawableState, which calls onCreateDrawableState to
        // read it and merge state_loading.
        this.loading = loading
        this.refreshDrawableState()
    }

    fun setPersistedText(persisted: Boolean) {
        // Only affects the next setLoading call; the current visibility is left unchanged.
        textPersisted = persisted
    }

    fun setText(text: CharSequence) {
        binding.buttonText.text = text
    }

    fun setText(@StringRes textResId: Int) {
        val text = resources.getString(textResId)
        setText(text)
    }

    companion object {
        /**
         * Computed once from 8 with dpToPxInt when the companion is initialised.
         */
        private val HORIZONTAL_PADDING = 8.dpToPxInt()

        private val LOADING_STATE_SET = intArrayOf(R.attr.state_loading)
    }
}
