package reservations.picker

import presentation.base.StatefulScreen
import presentation.base2.BasePresenter

/**
 * The reservation date picker's entry among the home's presenters (LormeRiaPresenterModule). The
 * picker itself, [ReservationsDatePickerDialog], hands the chosen date to its caller, so nothing is
 * called on this presenter beyond the base's lifecycle.
 */
class ReservationsDatePickerPresenter : BasePresenter<StatefulScreen>()
