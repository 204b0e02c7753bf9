package adminitems

import admin.AdminItem
import presentation.base.StatefulScreen

/** The admin panel's home: the menu's rows. */
interface AdminItemsView : StatefulScreen {
    fun showItems(items: List<AdminItem>)
}
