package com.cydaza.rider.presentation.utils

import android.app.Activity

/** Closes the screen (Navigator2.finish). */
fun Activity.finishActivity() = finish()
