/*
 * Renders a BannerViewContent inside a MotionLayout that holds the views from SliderBannerBinding.
 * bind pushes the title, subtitle, left and right icons, close button, style colours and more-info
 * link into those views, and reset returns them to an unbound state. The corner style is read from
 * the SliderBanner XML attribute during construction and is needed whenever a background is
 * applied. Callers shift the banner with applyOffset and then read the collapsed and expanded
 * heights once updateHeights has measured the two bottom guide views.
 */
package com.cydaza.slideup.banner

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import app.banner.content.BannerViewContent
import app.banner.content.CloseActionConfig
import app.banner.content.RightIconConfig
import app.binding.SliderBannerBinding
import spans.ClickSpan
import app.ui.ImageSource
import android.text.method.LinkMovementMethod
import app.ui.applySpan
import app.ui.hide
import app.ui.setImage
import app.ui.setMargins
import app.ui.setVisibleState
import app.ui.toResourceSource
import com.solvovo.passenger.android.R

class BannerView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
) : MotionLayout(context, attr) {

    /**
     * Property initialisers run in declaration order, so the binding exists before the init block
     * and before any setter uses it.
     */
    private val binding = SliderBannerBinding.inflateInto(LayoutInflater.from(context), this)

    init {
        attr?.let { readAttributes(context, it) }
    }

    /**
     * Assigned only in readAttributes, and read by applyBackground from both bind and reset, so a
     * view built without an AttributeSet has no value here.
     */
    lateinit var outlineStyle: CornerStyle

    // Banners without a title cannot collapse, so they report their full height
    var collapsedHeight: Float = 0f
        get() = if (isCollapsible) field else expandedHeight

    /**
     * Bottom of the expanded guide minus offset; it stays zero until updateHeights runs.
     */
    var expandedHeight: Float = 0f

    /**
     * Last value passed to applyOffset, subtracted in updateHeights so the heights leave out the
     * added margin.
     */
    var offset: Int = 0

    /**
     * True after bind, false after reset.
     */
    var hasContent: Boolean = false

    /**
     * Written by setTitle, true only when a title is shown, and read by the collapsedHeight
     * getter.
     */
    var isCollapsible: Boolean = false

    /**
     * Order matters: bindMoreInfo appends its link to the subtitle text that setSubtitle has
     * already set, and bindIconMoreInfo tints the right icon after applyIconTint, so more-info
     * colour wins over the style tint.
     */
    fun bind(model: BannerViewContent) {
        with(model) {
            setTitle(title?.resolve(context))
            setSubtitle(buildSubtitle(this))

            // Large-image styles use the feature image slot and show nothing for a null icon;
            // other styles use the small icon slot and fall back to the style's default icon.
            if (style.largeImage) {
                setLeftImage(leftIcon)
            } else {
                setLeftIcon(leftIcon ?: style.defaultIcon.toResourceSource())
            }

            setRightIcon(rightIcon)
            setCloseButton(closeActionConfig)
            setStyle(style)
            applyIconTint(style.iconTint)
            moreInfo?.let { bindMoreInfo(it, this) }
            hasContent = true
        }
    }

    /**
     * Bolds the resolved bodyBoldSpan text inside the body through applySpan; with a bold span but
     * no body it returns null, which hides the subtitle.
     */
    fun buildSubtitle(model: BannerViewContent): CharSequence? {
        val body = model.body?.resolve(context)
        return if (model.bodyBoldSpan != null) {
            if (body != null) {
                body.applySpan(
                    model.bodyBoldSpan.resolve(context),
                    StyleSpan(Typeface.BOLD)
                )
            } else null
        } else body
    }

    fun bindMoreInfo(moreInfo: MoreInfoDisplay, model: BannerViewContent) {
        // The whole banner runs the same action as its link or icon; reset removes this listener.
        setOnClickListener { moreInfo.action.invoke() }

        when (moreInfo) {
            is MoreInfoDisplay.TextDisplay -> bindTextMoreInfo(moreInfo, model)
            is MoreInfoDisplay.IconDisplay -> bindIconMoreInfo(moreInfo, model)
        }
    }

    fun bindTextMoreInfo(moreInfo: MoreInfoDisplay.TextDisplay, model: BannerViewContent) {
        // Works on the subtitle's current text, so setSubtitle must already have run.
        binding.bannerSubtitle.applyLinkSpan(
            linkText = moreInfo.text.resolve(context),
            linkTextColor = ContextCompat.getColor(context, model.style.moreInfoColor),
            tapAction = moreInfo.action
        )
    }

    /**
     * Replaces any right icon from the model with the given resource, or a chevron, that runs the
     * more-info action, tinted in moreInfoColor.
     */
    fun bindIconMoreInfo(moreInfo: MoreInfoDisplay.IconDisplay, model: BannerViewContent) {
        setRightIcon(
            RightIconConfig(
                icon = ImageSource.ResourceSource(moreInfo.iconRes ?: R.drawable.ic_chevron_right_16),
                action = moreInfo.action
            )
        )

        binding.bannerRightIcon.setColorFilter(
            ContextCompat.getColor(context, model.style.moreInfoColor)
        )
    }

    private fun setTitle(text: String?) {
        binding.bannerTitle.text = text
        // A title is what lets the banner collapse.
        isCollapsible = text != null
        binding.bannerTitle.setVisibleState(text != null)
    }

    private fun setSubtitle(text: CharSequence?) {
        binding.bannerSubtitle.text = text
        binding.bannerSubtitle.setVisibleState(text != null)
    }

    private fun setLeftImage(
        imageWrapper: ImageSource?
    ) {
        // Each left-side setter hides the other slot first, so at most one of the two is shown.
        binding.bannerLeftIcon.hide()
        binding.bannerLeftFeatureImage.setVisibleState(imageWrapper != null)
        if (imageWrapper != null) {
            binding.bannerLeftFeatureImage.setImage(imageWrapper)
        }
    }

    private fun setLeftIcon(icon: ImageSource?) {
        binding.bannerLeftFeatureImage.hide()
        binding.bannerLeftIcon.setVisibleState(icon != null)
        if (icon != null) {
            binding.bannerLeftIcon.setImage(icon)
        }
    }

    private fun setRightIcon(
        rightIcon: RightIconConfig?
    ) {
        binding.bannerRightIcon.setVisibleState(rightIcon != null)
        if (rightIcon != null) {
            binding.bannerRightIcon.setImage(rightIcon.icon)
            binding.bannerRightIcon.setOnClickListener {
                rightIcon.action.invoke()
            }
        }
    }

    private fun setCloseButton(closeActionConfig: CloseActionConfig?) {
        // Shown only when a config exists and its visible flag is true; null hides it.
        binding.bannerCloseButton.setVisibleState(closeActionConfig?.visible ?: false)
        if (closeActionConfig != null) {
            binding.bannerCloseButton.setOnClickListener {
                closeActionConfig.action.invoke()
            }
        }
    }

    private fun setTitleColor(@ColorRes color: Int) {
        binding.bannerTitle.setTextColor(ContextCompat.getColor(context, color))
    }

    private fun setSubtitleColor(@ColorRes color: Int) {
        binding.bannerSubtitle.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * Appends a space and the link text, then colours the first occurrence of linkText and makes
     * it tappable; "Earn points" with link "More" gives "Earn points More", spanned from 12 to 16.
     */
    fun TextView.applyLinkSpan(
        linkText: String,
        @ColorInt linkTextColor: Int,
        tapAction: () -> Unit
    ) {
        val span = ClickSpan(tapAction, false, linkTextColor)
        val spannable = SpannableStringBuilder(this.text).append(" ").append(linkText)
        val start = spannable.indexOf(linkText)
        val end = start + linkText.length
        spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is what routes touches on the text to the ClickSpan.
        this.movementMethod = LinkMovementMethod.getInstance()
        this.text = spannable
        // Setting a movement method turns clickable and long-clickable on, so they are switched
        // back off after it.
        this.isClickable = false
        this.isLongClickable = false
    }

    /**
     * Rebuilds the background as a rectangle in the given colour with corners from outlineStyle.
     */
    fun applyBackground(@ColorRes colorResId: Int) {
        this.background =
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(ColorStateList.valueOf(ContextCompat.getColor(context, colorResId)))
                cornerRadii = outlineStyle.cornerRadii(context)
            }
    }

    /**
     * A null tint clears any earlier filter, so a style without tint keeps no colour from a
     * previous bind.
     */
    fun applyIconTint(@ColorRes colorResId: Int?) {
        if (colorResId != null) {
            val color = ContextCompat.getColor(context, colorResId)
            binding.bannerLeftIcon.setColorFilter(color)
            binding.bannerRightIcon.setColorFilter(color)
        } else {
            binding.bannerLeftIcon.clearColorFilter()
            binding.bannerRightIcon.clearColorFilter()
        }
    }

    private fun setStyle(style: BannerStyle) {
        applyBackground(style.backgroundColor)
        binding.bannerTitle.setTextAppearance(style.titleStyle)
        binding.bannerSubtitle.setTextAppearance(style.subtitleStyle)
        setTitleColor(style.titleColor)
        setSubtitleColor(style.subtitleColor)
    }

    /**
     * The subtitle gets an empty string, not null, so it stays visible with no text while title,
     * left icon and close button are hidden.
     */
    fun reset() {
        setTitle(null)
        setSubtitle("")
        setLeftIcon(null)
        setCloseButton(null)
        applyBackground(R.color.transparent)
        setOnClickListener(null)
        hasContent = false
        isCollapsible = false
    }

    /**
     * A missing cornerStyle attribute reads as 0, which maps to square corners.
     */
    fun readAttributes(context: Context, attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.SliderBanner).apply {
            outlineStyle = CornerStyle.fromValue(getInt(R.styleable.SliderBanner_cornerStyle, 0))
        }
    }

    /**
     * Call after layout, since it reads the guides' laid-out bottoms; an expanded guide bottom of
     * 300 with offset 40 gives expandedHeight 260.
     */
    fun updateHeights() {
        collapsedHeight = binding.collapsedBottom.bottom.toFloat() - offset
        expandedHeight = binding.expandedBottom.bottom.toFloat() - offset
    }

    // Pushes both bottom guides down by the offset on top of their current top margin
    fun applyOffset(offset: Int) {
        // The offset adds to the current margin, so two calls with 20 move the guides by 40 while
        // offset records only 20.
        binding.collapsedBottom.setMargins(
            topMarginInPx = ((binding.collapsedBottom.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                ?: 0) + offset
        )
        binding.expandedBottom.setMargins(
            topMarginInPx = ((binding.expandedBottom.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                ?: 0) + offset
        )
        this.offset = offset
    }

    /**
     * Each style returns the eight values GradientDrawable expects: an x and y radius for
     * top-left, top-right, bottom-right and bottom-left, in that order.
     */
    sealed class CornerStyle {
        abstract fun cornerRadii(context: Context): FloatArray

        object RoundedCorners : CornerStyle() {
            override fun cornerRadii(context: Context): FloatArray {
                val radius =
                    context.resources.getDimension(R.dimen.banner_rounded_corners)
                return floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            }
        }

        object TopRoundedCorners : CornerStyle() {
            override fun cornerRadii(context: Context): FloatArray {
                val radius =
                    context.resources.getDimension(R.dimen.slider_rounded_corners)
                // Only the top corners are rounded; the four bottom values are zero.
                return floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            }
        }

        object SquareCorners : CornerStyle() {
            override fun cornerRadii(context: Context): FloatArray {
                return floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            }
        }

        companion object Factory {
            // Maps the styleable attribute value to a corner style
            fun fromValue(value: Int): CornerStyle {
                // Any value other than 0 or 1 gives top-rounded corners.
                return when (value) {
                    1 -> RoundedCorners
                    0 -> SquareCorners
                    else -> TopRoundedCorners
                }
            }
        }
    }
}
