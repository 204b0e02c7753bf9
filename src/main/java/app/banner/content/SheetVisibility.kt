package app.banner.content

/** What a slider stop does to the banner sheet: keep it as it is, expand it or hide it. */
enum class SheetVisibility { KEEP, EXPANDED, HIDDEN }
