package admin.storage

import androidx.fragment.app.Fragment

/** The admin panel's storage tool screen, opened by FlowNavigator.openStorageFragment. */
class StorageFragment : Fragment()
