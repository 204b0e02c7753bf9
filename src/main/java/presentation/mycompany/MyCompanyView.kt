/*
 * Marks the company screen as a StatefulScreen with no members of its own.
 */
package presentation.mycompany

import presentation.base.StatefulScreen

interface MyCompanyView : StatefulScreen
