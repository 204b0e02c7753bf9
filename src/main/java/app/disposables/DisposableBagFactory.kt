package app.disposables

import disposal.DisposeBag

/** Gives one bag per name, the same one each time, so a screen can clear a group of subscriptions. */
class DisposableBagFactory {
    private val bags = mutableMapOf<String, DisposeBag>()

    fun createBag(name: String): DisposeBag = bags.getOrPut(name) { DisposeBag() }
}
