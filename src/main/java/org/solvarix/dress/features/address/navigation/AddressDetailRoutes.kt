/*
 * Keeps the detail route's argument names and the query pattern built from them, so the two stay
 * in step.
 */
package org.solvarix.dress.features.address.navigation

object AddressDetailRoutes {

    const val IS_EDIT_MODE_ARG = "is_edit_mode"
    const val ADDRESS_ID_ARG = "address_id"

    const val ADDRESS_DETAIL_PATTERN =
        "user/address-detail?$IS_EDIT_MODE_ARG={$IS_EDIT_MODE_ARG}&$ADDRESS_ID_ARG={$ADDRESS_ID_ARG}"

}
