package com.cydaza.rider.permission.notification

/** One sample message of the notification permission screen: its title, text and time. */
data class ContactInfoListView(
    val title: String,
    val description: String,
    val eta: String,
)
