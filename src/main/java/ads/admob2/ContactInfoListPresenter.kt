/*
 * Lists the presenter styles that decide the banner's ad size.
 */
package ads.admob2

enum class ContactInfoListPresenter {
    NORMAL,
}
