package app.company.userform

import presentation.base.StatefulScreen

/**
 * Its class is the key under which the company user's form reads the UserItem it shows.
 */
interface UserFormBase : StatefulScreen
