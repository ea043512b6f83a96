/*
 * Backs the address pages with a list view model and a form view model over `AddressRepository`.
 * Each repository flow is passed through `asResult` and `ResultHandler` into `StateFlow`s the
 * screens collect. The list loads on creation and also registers `load` with
 * `reloadOnRefreshResult`. The form loads the address in edit mode and checks required fields on
 * save. After a successful save or delete it goes back with refresh set to true.
 */
package org.solvarix.dress.features.address.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.address.navigation.AddressDetailRoutes
import org.solvarix.dress.features.address.service.AddressRepository
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseViewModel
import org.solvarix.dress.features.model.address.Address
import org.solvarix.dress.features.model.common.Ids
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.model.result.ResultHandler
import org.solvarix.dress.features.model.result.asResult

/**
 * 收货地址列表；从编辑页返回并带 refresh 时重新加载
 */
class AddressListViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val addressRepository: AddressRepository,
) : BaseViewModel(navigator, appState) {
    /**
     * Null until the first successful load, so the screen can tell loading apart from an empty
     * book.
     */
    private val _addresses = MutableStateFlow<List<Address>?>(null)
    val addresses: StateFlow<List<Address>?> = _addresses.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    init {
        // Loading starts at construction; the `StateFlow`s keep the result for screens that
        // collect later.
        load()
        reloadOnRefreshResult { load() }
    }

    fun load() {
        // A success clears the error and stores the list, turning a null body into an empty list.
        // An error only sets the message and keeps any list already loaded.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = addressRepository.getAddressList().asResult(),
            onSuccess = { list ->
                _error.value = null
                _addresses.value = list.orEmpty()
            },
            onError = { message, _ -> _error.value = message },
        )
    }
}

/** The address form: new, or the one with [AddressDetailRoutes.ADDRESS_ID_ARG] in edit mode. */
data class AddressForm(
    val address: Address = Address(),
    val isSaving: Boolean = false,
    val error: String? = null,
)

/**
 * 新增或编辑收货地址；保存或删除后带 refresh 返回列表
 */
class AddressDetailViewModel(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val addressRepository: AddressRepository,
) : BaseViewModel(navigator, appState) {
    /**
     * Reading as `Any` and going through `toString` accepts a Boolean or a String argument. E.g.
     * true or "true" gives true; "yes" or a missing argument gives false.
     */
    val isEditMode: Boolean = savedStateHandle.get<Any>(AddressDetailRoutes.IS_EDIT_MODE_ARG)?.toString()?.toBoolean() ?: false
    /**
     * Parsed the same way, e.g. "42" gives 42. A missing or non-numeric id gives 0.
     */
    private val addressId: Long = savedStateHandle.get<Any>(AddressDetailRoutes.ADDRESS_ID_ARG)?.toString()?.toLongOrNull() ?: 0L

    private val _form = MutableStateFlow(AddressForm())
    val form: StateFlow<AddressForm> = _form.asStateFlow()

    init {
        // With id 0 no load is made and the form stays blank. A successful load with no body also
        // leaves the form unchanged.
        if (isEditMode && addressId != 0L) {
            ResultHandler.handleResultWithData(
                scope = viewModelScope,
                flow = addressRepository.getAddressInfo(addressId).asResult(),
                onSuccess = { address -> address?.let { _form.value = _form.value.copy(address = it) } },
                onError = { message, _ -> _form.value = _form.value.copy(error = message) },
            )
        }
    }

    fun update(change: (Address) -> Address) {
        // Every edit clears the last error, so a validation message disappears as soon as the user
        // types.
        _form.value = _form.value.copy(address = change(_form.value.address), error = null)
    }

    /** Consignee, phone, region and detail are all needed. */
    fun save() {
        val address = _form.value.address
        // Checks run in order and only the first failure is shown, e.g. blank consignee and blank
        // phone shows only the consignee message. Region and detail share one message.
        val refusal = when {
            address.consignee.isBlank() -> "请输入收货人"
            address.phone.isBlank() -> "请输入手机号"
            address.region.isBlank() || address.detail.isBlank() -> "请输入收货地址"
            else -> null
        }
        if (refusal != null) {
            _form.value = _form.value.copy(error = refusal)
            return
        }
        // `isSaving` is raised only after the checks pass; `finish` lowers it again on error.
        _form.value = _form.value.copy(isSaving = true)
        val request = if (isEditMode) addressRepository.updateAddress(address) else addressRepository.addAddress(address)
        finish(request)
    }

    fun delete() {
        // Does nothing in add mode. The id batch holds just this form's `addressId`.
        if (!isEditMode) return
        finish(addressRepository.deleteAddress(Ids(listOf(addressId))))
    }

    private fun finish(request: Flow<NetworkResponse<Unit>>) {
        // Success goes back with refresh set to true. An error re-enables the buttons and shows
        // the message.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = request.asResult(),
            onSuccess = { navigateBack(mapOf("refresh" to true)) },
            onError = { message, _ -> _form.value = _form.value.copy(isSaving = false, error = message) },
        )
    }
}
