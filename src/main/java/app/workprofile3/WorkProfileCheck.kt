package app.workprofile3

import be0.r_2

interface WorkProfileCheck {
    /**
     * Creates or updates the work profile from form values; individual values may be null.
     */
    fun checkWorkProfile(values: Map<String, String?>): r_2<Boolean>
}
