package app.ui.progress

/** A step of the searching sheet's progress bar: done, under way or still to come. */
enum class CarouselItem { COMPLETED, ACTIVE, EMPTY }
