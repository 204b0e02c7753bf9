package ui

import app.threading.SchedulersProvider

class UiSchedulerImpl(private val threadScheduler: SchedulersProvider) : UiScheduler
