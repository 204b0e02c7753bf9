/*
 * Maps each style name the screens ask for onto one of six private TextStyle constants. Many names
 * share a constant, so changing a constant restyles every name mapped to it.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's text styles; each name the screens use takes one of five sizes. */
class AppTypography {
    /**
     * Each field points at a shared constant rather than building its own style, so all instances
     * of this class hold the same styles.
     */
    val action: TextStyle = BUTTON
    val b2: TextStyle = CAPTION
    val body: TextStyle = BODY
    val body1: TextStyle = BODY
    val bodyBold: TextStyle = BUTTON
    val bodyMedium: TextStyle = BODY
    val bodyRegularLeft: TextStyle = BODY
    val bodySmall: TextStyle = CAPTION
    val bodyStyle: TextStyle = BODY
    val button: TextStyle = BUTTON
    val buttonLabel: TextStyle = BUTTON
    val buttonTextStyle: TextStyle = BUTTON
    val caption: TextStyle = CAPTION
    val descriptionStyle: TextStyle = CAPTION
    /**
     * eta and price take HEADLINE, the largest style, 24 sp text on 30 sp lines.
     */
    val eta: TextStyle = HEADLINE
    val h3: TextStyle = HEADLINE
    val h4: TextStyle = HEADLINE
    val header: TextStyle = HEADLINE
    val heading: TextStyle = HEADLINE
    val headingUrban: TextStyle = HEADLINE
    val headline: TextStyle = HEADLINE
    val headlineLarge: TextStyle = HEADLINE
    val highlight: TextStyle = BUTTON
    val label: TextStyle = BUTTON
    val labelStyle: TextStyle = BUTTON
    val link: TextStyle = BUTTON
    val price: TextStyle = HEADLINE
    /**
     * s16Label is the only name mapped to SUBTITLE.
     */
    val s16Label: TextStyle = SUBTITLE
    val smallContent: TextStyle = CAPTION
    /**
     * The subtitle names take TITLE (20 sp SemiBold), not SUBTITLE.
     */
    val subtitle: TextStyle = TITLE
    val subtitle2: TextStyle = TITLE
    val subtitleStyle: TextStyle = TITLE
    val tag: TextStyle = CAPTION
    val textStyle: TextStyle = BODY
    val title: TextStyle = TITLE
    val title3NoWordSpacing: TextStyle = TITLE
    val titleMedium: TextStyle = TITLE
    val titleSmall: TextStyle = TITLE
    val titleStyle: TextStyle = TITLE
    val titleTextStyle: TextStyle = TITLE
    val toolbarTitle: TextStyle = TITLE

    /**
     * BUTTON and BODY share size and line height (14 sp on 20 sp) and differ only in weight:
     * BUTTON is SemiBold, BODY sets none.
     */
    private companion object {
        val HEADLINE = TextStyle(fontSize = 24.sp, lineHeight = 30.sp, fontWeight = FontWeight.Bold)
        val TITLE = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.SemiBold)
        val SUBTITLE = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Medium)
        val BUTTON = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)
        val BODY = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
        val CAPTION = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
    }
}
