package paymentsdomain

/** What a payments page's redirect means for the app: done, given up, or nothing to act on. */
enum class WebPathType { SUCCESS, CANCEL, IGNORE }
