/*
 * A text value with its style, and a URI it may link to.
 */
package com.cydaza.rider.domain.loyalty.model

import destinations.TextStyle2

data class PlaceholderValue(val title: String, val style: TextStyle2, val uri: String?)
