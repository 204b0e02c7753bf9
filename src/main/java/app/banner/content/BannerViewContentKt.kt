/*
 * Checks whether two nullable banner contents share body and style; two nulls match.
 */
package app.banner.content

fun BannerViewContent?.haveSameBodyAndStyle(another: BannerViewContent?): Boolean =
    this?.body == another?.body && this?.style == another?.style
