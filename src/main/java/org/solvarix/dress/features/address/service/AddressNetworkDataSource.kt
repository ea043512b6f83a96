/*
 * Declares the address book's network calls: listing (paged or whole), fetching one by id,
 * fetching the default address, and adding, updating and deleting. Each call suspends and returns
 * a `NetworkResponse`; deletion takes a batch of ids.
 */
package org.solvarix.dress.features.address.service

import org.solvarix.dress.features.model.address.Address
import org.solvarix.dress.features.model.common.Ids
import org.solvarix.dress.features.model.request.PageRequest
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

interface AddressNetworkDataSource {
    suspend fun updateAddress(params: Address?): NetworkResponse<Unit>
    suspend fun getAddressPage(params: PageRequest): NetworkResponse<NetworkListData<Address>>
    suspend fun getAddressList(): NetworkResponse<List<Address>>
    suspend fun deleteAddress(params: Ids): NetworkResponse<Unit>
    suspend fun addAddress(params: Address?): NetworkResponse<Unit>
    suspend fun getAddressInfo(id: Long): NetworkResponse<Address>
    suspend fun getDefaultAddress(): NetworkResponse<Address>
}
