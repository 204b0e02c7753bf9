/*
 * Holds a current count and a total, with no range check.
 */
package com.cydaza.rider.presentation.zensaro

class Progress(val current: Int, val total: Int)
