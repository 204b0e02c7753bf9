/*
 * Maps the colour names the screens use onto twenty palette roles. Each name is fixed to its role
 * when the AppColors is built, so one Palette value changes every name that reads it. Light and
 * Dark are the two instances built in the companion, and they differ only in their palettes.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours. The screens name them in many ways; each name takes one role of the palette,
 * so text, brand, state and surface colours stay apart and text stays readable on its surface.
 */
class AppColors(palette: Palette) {
    /**
     * Accent names: the fill and its text take brand, the background takes brandBackground, and
     * the content on the fill takes onBrand.
     */
    val accent: Color = palette.brand
    val accentBackground: Color = palette.brandBackground
    val accentContent: Color = palette.onBrand
    val accentPrimaryText: Color = palette.brand
    /**
     * actionText takes onBrand, like actionContent, not the brand colour of action itself;
     * actionTint takes textSecondary.
     */
    val action: Color = palette.brand
    val actionBackground: Color = palette.brandBackground
    val actionContent: Color = palette.onBrand
    val actionText: Color = palette.onBrand
    val actionTint: Color = palette.textSecondary
    /**
     * The active names pair brand with brandBackground in the same way the accent names do.
     */
    val active: Color = palette.brand
    val activeBackground: Color = palette.brandBackground
    val activeText: Color = palette.brand
    /**
     * The add button has a brand fill, an onBrand icon and the shared ripple.
     */
    val addButtonBackground: Color = palette.brand
    val addButtonIcon: Color = palette.onBrand
    val addButtonRipple: Color = palette.ripple
    val avatarBackground: Color = palette.background
    val backIconTint: Color = palette.text
    /**
     * Every plain background alias reads palette.background; only the warning, error, focused and
     * info variants take a state background.
     */
    val background: Color = palette.background
    val background1: Color = palette.background
    val backgroundColor: Color = palette.background
    val backgroundCtaWarning: Color = palette.warningBackground
    val backgroundDefault: Color = palette.background
    val backgroundError: Color = palette.errorBackground
    val backgroundFocused: Color = palette.brandBackground
    val backgroundInfo: Color = palette.infoBackground
    val backgroundPrimary: Color = palette.background
    val backgroundSecondary: Color = palette.textSecondary
    /**
     * Badge content and badge text are both onBrand, on a brand fill.
     */
    val badgeBackground: Color = palette.brand
    val badgeContent: Color = palette.onBrand
    val badgeText: Color = palette.onBrand
    /**
     * Bars and bases take surface, which is a different value from background in both prebuilt
     * palettes.
     */
    val bar: Color = palette.surface
    val base: Color = palette.surface
    val bodyText: Color = palette.text
    /**
     * Every border name, pressed and selected included, reads the same border role; only
     * borderInformative takes info.
     */
    val border: Color = palette.border
    val borderDefault: Color = palette.border
    val borderInformative: Color = palette.info
    val borderPressed: Color = palette.border
    val borderSelected: Color = palette.border
    val brandAction: Color = palette.brand
    val bubbleBorder: Color = palette.border
    /**
     * An enabled button has a brand fill with onBrand content and text; a disabled one has a
     * disabledBackground fill with disabled content.
     */
    val buttonBackground: Color = palette.brand
    val buttonContent: Color = palette.onBrand
    val buttonDisabledBackground: Color = palette.disabledBackground
    val buttonDisabledContent: Color = palette.disabled
    val buttonText: Color = palette.onBrand
    val closeIconTint: Color = palette.text
    /**
     * Collapsed text takes textSecondary, while expandedText further down takes text.
     */
    val collapsedText: Color = palette.textSecondary
    /**
     * The content names read text, except contentSuccess, which reads success.
     */
    val content: Color = palette.text
    val contentColor: Color = palette.text
    val contentPrimary: Color = palette.text
    val contentSuccess: Color = palette.success
    val cursor: Color = palette.brand
    /**
     * The default names and defaultBubble take surface, as importantBubble does further down.
     */
    val default: Color = palette.surface
    val defaultBubble: Color = palette.surface
    val defaultIconColor: Color = palette.text
    val defaultIconTint: Color = palette.text
    val descriptionColor: Color = palette.textSecondary
    val descriptionText: Color = palette.textSecondary
    /**
     * destructiveBackground takes error, not errorBackground, and onDestructive further down is
     * onBrand.
     */
    val disabled: Color = palette.disabled
    val destructiveBackground: Color = palette.error
    val disabledBackground: Color = palette.disabledBackground
    val disabledContent: Color = palette.disabled
    val disabledText: Color = palette.disabled
    /**
     * All three divider names read border, so dividerOnDark equals divider in both palettes.
     */
    val divider: Color = palette.border
    val dividerColor: Color = palette.border
    val dividerOnDark: Color = palette.border
    val emailText: Color = palette.text
    val enabledBackground: Color = palette.surface
    val error: Color = palette.error
    val expandedText: Color = palette.text
    val favoriteIconColor: Color = palette.brand
    val featured: Color = palette.brand
    val fieldAccent: Color = palette.brand
    val fieldText: Color = palette.text
    val focusedIconColor: Color = palette.brand
    val foundationPrimary: Color = palette.brand
    /**
     * A gift has a brandBackground fill and gold content; selectedGiftBackground switches the fill
     * to brand, while its content stays gold.
     */
    val giftBackground: Color = palette.brandBackground
    val giftContent: Color = palette.gold
    /**
     * The gradient runs from brandBackground to brand.
     */
    val gradientEnd: Color = palette.brand
    val gradientStart: Color = palette.brandBackground
    val gridLine: Color = palette.border
    val headerBackground: Color = palette.surface
    val headerText: Color = palette.text
    val heading: Color = palette.text
    val highlightIcon: Color = palette.brand
    val highlightText: Color = palette.brand
    /**
     * Plain icon names read text, secondary ones read textSecondary, and focused or highlighted
     * ones read brand.
     */
    val icon: Color = palette.text
    val iconBackground: Color = palette.surface
    val iconBackgroundFocused: Color = palette.brandBackground
    val iconColor: Color = palette.text
    val iconPrimary: Color = palette.text
    val iconRipple: Color = palette.ripple
    val iconSecondary: Color = palette.textSecondary
    val iconTint: Color = palette.text
    val importantBubble: Color = palette.surface
    /**
     * inactive reads the same disabled role as the disabled names.
     */
    val inactive: Color = palette.disabled
    val indexBackground: Color = palette.brandBackground
    val indexContent: Color = palette.brand
    val indicator: Color = palette.brand
    /**
     * Info border, icon and text all take info; the info background is a separate role.
     */
    val info: Color = palette.info
    val infoBackground: Color = palette.infoBackground
    val infoIconColor: Color = palette.info
    val infoText: Color = palette.info
    /**
     * Link names read brand, the same value as primary, cursor and tabSelected.
     */
    val link: Color = palette.brand
    val linkText: Color = palette.brand
    val loadingIndicator: Color = palette.brand
    val moreInfo: Color = palette.brand
    val navigationIconColor: Color = palette.text
    val neutral: Color = palette.textSecondary
    val normalBackground: Color = palette.background
    val normalText: Color = palette.text
    /**
     * onBackground and the onSurface names read text, onPrimary and onYellow read onBrand, and
     * onDisabled reads the disabled role itself.
     */
    val onBackground: Color = palette.text
    val onDestructive: Color = palette.onBrand
    val onDisabled: Color = palette.disabled
    val onPrimary: Color = palette.onBrand
    val onSurface: Color = palette.text
    val onSurfaceVariant: Color = palette.text
    val onYellow: Color = palette.onBrand
    val outline: Color = palette.border
    /**
     * Pending names pair brandBackground with brand, while textPending further down reads
     * textSecondary.
     */
    val pendingBackground: Color = palette.brandBackground
    val pendingText: Color = palette.brand
    /**
     * Placeholder names all read disabled.
     */
    val placeholder: Color = palette.disabled
    val placeholderColor: Color = palette.disabled
    val placeholderIconColor: Color = palette.disabled
    val polyline: Color = palette.brand
    val positive: Color = palette.success
    val pressed: Color = palette.brand
    /**
     * The primary names read brand, except primaryIconColor and primaryText, which read text.
     */
    val primary: Color = palette.brand
    val primaryColor: Color = palette.brand
    val primaryIconColor: Color = palette.text
    val primaryLight: Color = palette.brand
    val primaryText: Color = palette.text
    val primitivePrimaryThree: Color = palette.brand
    val principalText: Color = palette.text
    val progress: Color = palette.brand
    val progressColor: Color = palette.brand
    val ripple: Color = palette.ripple
    val rippleColor: Color = palette.ripple
    /**
     * The secondary and tertiary names read textSecondary.
     */
    val secondary: Color = palette.textSecondary
    val secondaryColor: Color = palette.textSecondary
    val secondaryContent: Color = palette.textSecondary
    val secondaryIconColor: Color = palette.textSecondary
    val secondaryText: Color = palette.textSecondary
    /**
     * Selected names read brand, or brandBackground for backgrounds; selectedOptionIndicator is
     * onBrand so that it sits on a brand fill.
     */
    val selected: Color = palette.brand
    val selectedBackground: Color = palette.brandBackground
    val selectedBar: Color = palette.brand
    val selectedColor: Color = palette.brand
    val selectedGiftBackground: Color = palette.brand
    val selectedGiftContent: Color = palette.gold
    val selectedIcon: Color = palette.brand
    val selectedOptionBackground: Color = palette.brandBackground
    val selectedOptionIndicator: Color = palette.onBrand
    val separator: Color = palette.border
    val shadow: Color = palette.shadow
    /**
     * Snackbar and tooltip backgrounds read background, and tooltip content reads text.
     */
    val snackbarBackground: Color = palette.background
    val spacerColor: Color = palette.border
    val stepIndicatorBackground: Color = palette.brandBackground
    val stepIndicatorText: Color = palette.brand
    val success: Color = palette.success
    val supportingText: Color = palette.textSecondary
    /**
     * surface and surfaceVariant resolve to the same role.
     */
    val surface: Color = palette.surface
    val surfaceSecondary: Color = palette.textSecondary
    val surfaceVariant: Color = palette.surface
    /**
     * A selected tab and its indicator read brand, and an unselected tab reads disabled.
     */
    val tabIndicator: Color = palette.brand
    val tabSelected: Color = palette.brand
    val tabUnselected: Color = palette.disabled
    val tertiaryColor: Color = palette.textSecondary
    val tertiaryContent: Color = palette.textSecondary
    /**
     * The text names read text; textCompleted reads success and textGold reads gold.
     */
    val text: Color = palette.text
    val textColor: Color = palette.text
    val textCompleted: Color = palette.success
    val textDefault: Color = palette.text
    val textFieldText: Color = palette.text
    val textGold: Color = palette.gold
    val textIconLabelSecondary: Color = palette.textSecondary
    val textLink: Color = palette.brand
    val textOnAccent: Color = palette.onBrand
    val textPending: Color = palette.textSecondary
    val textPressed: Color = palette.brand
    val textPrimary: Color = palette.text
    val textSecondary: Color = palette.textSecondary
    val textSelected: Color = palette.brand
    val tint: Color = palette.brand
    val title: Color = palette.text
    val titleColor: Color = palette.text
    val titleText: Color = palette.text
    /**
     * The toolbar has a background fill, and its content, text and title read text.
     */
    val toolbarBackground: Color = palette.background
    val toolbarContent: Color = palette.text
    val toolbarText: Color = palette.text
    val toolbarTitle: Color = palette.text
    val tooltipBackground: Color = palette.background
    val tooltipContent: Color = palette.text
    /**
     * The track colour reads the border role.
     */
    val trackColor: Color = palette.border
    val uiBackground: Color = palette.background
    val unselectedColor: Color = palette.disabled
    /**
     * warning and warningText read the same role; the background is separate.
     */
    val warning: Color = palette.warning
    val warningBackground: Color = palette.warningBackground
    val warningText: Color = palette.warning

    /**
     * All twenty roles are required and none has a default, so a new role must be given in both
     * Light and Dark.
     */
    class Palette(
        val background: Color,
        val border: Color,
        val brand: Color,
        val brandBackground: Color,
        val disabled: Color,
        val disabledBackground: Color,
        val error: Color,
        val errorBackground: Color,
        val gold: Color,
        val info: Color,
        val infoBackground: Color,
        val onBrand: Color,
        val ripple: Color,
        val shadow: Color,
        val success: Color,
        val surface: Color,
        val text: Color,
        val textSecondary: Color,
        val warning: Color,
        val warningBackground: Color,
    )

    /**
     * Both instances are built once, when the companion is first used, from ARGB Long values
     * passed to Color.
     */
    companion object {
        /**
         * In the Light palette, surface and onBrand hold the same value.
         */
        val Light = AppColors(Palette(background = Color(0xFFF5F5F7), border = Color(0xFFD6D7DB), brand = Color(0xFF3B3BD9), brandBackground = Color(0xFFE6E6FB), disabled = Color(0xFF9EA0A6), disabledBackground = Color(0xFFE9E9EC), error = Color(0xFFC62828), errorBackground = Color(0xFFFDE7E7), gold = Color(0xFFB08D2E), info = Color(0xFF1565C0), infoBackground = Color(0xFFE3F0FD), onBrand = Color(0xFFFFFFFF), ripple = Color(0x1F000000), shadow = Color(0x33000000), success = Color(0xFF2E7D32), surface = Color(0xFFFFFFFF), text = Color(0xFF1B1B1F), textSecondary = Color(0xFF5F6168), warning = Color(0xFFB26A00), warningBackground = Color(0xFFFFF3D6)))
        /**
         * Dark shares error, gold, info, onBrand, shadow, success and warning with Light, and the
         * other thirteen roles differ; so Dark.link and Dark.primary are both Dark's brand, not
         * Light's.
         */
        val Dark = AppColors(Palette(background = Color(0xFF111114), border = Color(0xFF3A3B40), brand = Color(0xFF8C8CFF), brandBackground = Color(0xFF2A2A52), disabled = Color(0xFF6C6E75), disabledBackground = Color(0xFF2A2B30), error = Color(0xFFC62828), errorBackground = Color(0xFF4A1C1C), gold = Color(0xFFB08D2E), info = Color(0xFF1565C0), infoBackground = Color(0xFF12304F), onBrand = Color(0xFFFFFFFF), ripple = Color(0x33FFFFFF), shadow = Color(0x33000000), success = Color(0xFF2E7D32), surface = Color(0xFF1C1C20), text = Color(0xFFF1F1F4), textSecondary = Color(0xFFB4B6BD), warning = Color(0xFFB26A00), warningBackground = Color(0xFF4A3710)))
    }
}
