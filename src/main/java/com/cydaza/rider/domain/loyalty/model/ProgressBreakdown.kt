/*
 * A titled list of label and value rows that explains a progress figure.
 */
package com.cydaza.rider.domain.loyalty.model

data class ProgressBreakdown(val title: String, val items: List<ProgressBreakdownItem>)

data class ProgressBreakdownItem(val label: String, val value: String)
