package admin.form

import androidx.fragment.app.Fragment

/** The admin panel's form tool screen, opened by FlowNavigator.openFormFragment. */
class FormFragment : Fragment()
