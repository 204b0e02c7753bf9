package com.cydaza.rider.domain.estimate

/** A product's subtitle (e.g. its ETA) when it is selected and when it is not. */
data class EstimatedProductSubtitle(val selected: TextWithHighlight, val unselected: TextWithHighlight)

/** A text with the colour it is highlighted in, if any. */
data class TextWithHighlight(val highlight: String?, val text: String)
