/*
 * Wraps each address call to the network data source in a cold flow that emits its NetworkResponse
 * once and then completes. No state is kept here, so calls can come in any order, and nothing runs
 * until a flow is collected.
 */
package org.solvarix.dress.features.address.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.solvarix.dress.features.model.address.Address
import org.solvarix.dress.features.model.common.Ids
import org.solvarix.dress.features.model.request.PageRequest
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

/**
 * Results pass through unchanged, with no mapping or caching.
 */
class AddressRepository(private val addressNetworkDataSource: AddressNetworkDataSource) {

    /**
     * The call runs again on every collection, so collecting this flow twice sends the update
     * twice.
     */
    fun updateAddress(params: Address) : Flow<NetworkResponse<Unit>> = flow {
        emit(addressNetworkDataSource.updateAddress(params))
    }

    fun getAddressPage(params: PageRequest) : Flow<NetworkResponse<NetworkListData<Address>>> = flow {
        emit(addressNetworkDataSource.getAddressPage(params))
    }

    fun getAddressList() : Flow<NetworkResponse<List<Address>>> = flow {
        emit(addressNetworkDataSource.getAddressList())
    }

    fun deleteAddress(params: Ids) : Flow<NetworkResponse<Unit>> = flow {
        emit(addressNetworkDataSource.deleteAddress(params))
    }

    fun addAddress(params: Address) : Flow<NetworkResponse<Unit>> = flow {
        emit(addressNetworkDataSource.addAddress(params))
    }

    fun getAddressInfo(id :Long) : Flow<NetworkResponse<Address>> = flow {
        emit(addressNetworkDataSource.getAddressInfo(id))
    }

    /**
     * An exception thrown by this call is not caught here and reaches the flow's collector.
     */
    fun getDefaultAddress() : Flow<NetworkResponse<Address>> = flow{
        emit(addressNetworkDataSource.getDefaultAddress())
    }
}
