/*
 * Draws the two address pages: a list that opens the form for adding or editing, and a form for
 * one address. Both collect `StateFlow`s from view models supplied by Koin and send every edit,
 * save, delete and back press to them. The list opens the form directly through the
 * `NavHostController`, while going back is left to the view model. Edit mode and the address id
 * reach the form's view model as route arguments built by the list.
 */
package org.solvarix.dress.features.address.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.add_address
import quarito.composeapp.generated.resources.address_edit
import quarito.composeapp.generated.resources.address_list_title
import quarito.composeapp.generated.resources.delete_address
import quarito.composeapp.generated.resources.save_address
import org.solvarix.dress.features.address.navigation.AddressDetailRoutes
import org.solvarix.dress.features.address.viewmodel.AddressDetailViewModel
import org.solvarix.dress.features.address.viewmodel.AddressListViewModel
import org.solvarix.dress.features.components.address.AddressCard
import org.solvarix.dress.features.components.empty.EmptyNetwork
import org.solvarix.dress.features.components.loading.PageLoading
import org.solvarix.dress.features.components.scaffold.AppScaffold

/**
 * 收货地址：点地址编辑，右上角新增
 */
@Composable
fun AddressListRoute(navController: NavHostController, viewModel: AddressListViewModel = koinViewModel()) {
    // A null list means not loaded yet; an empty list means loaded with no addresses.
    val addresses by viewModel.addresses.collectAsState()
    val error by viewModel.error.collectAsState()
    AppScaffold(
        title = stringResource(Res.string.address_list_title),
        onBack = { viewModel.navigateBack() },
        actions = { TextButton(onClick = { navController.navigate("user/address-detail") }) { Text(stringResource(Res.string.add_address)) } },
    ) { padding ->
        val list = addresses
        // Order matters here. An error replaces the page only when nothing has loaded, so a failed
        // reload keeps the old list on screen. With neither an error nor data, the spinner shows.
        when {
            // Retry calls `load` again. The placeholder stays until a load succeeds, since only
            // success clears the error.
            error != null && list == null -> EmptyNetwork(onRetry = viewModel::load)
            list == null -> PageLoading()
            list.isEmpty() -> Text("还没有收货地址", modifier = Modifier.padding(padding).padding(16.dp))
            else -> LazyColumn(
                modifier = Modifier.padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                items(list, key = { it.id }) { address ->
                    AddressCard(address = address, onClick = {
                        navController.navigate("user/address-detail?${AddressDetailRoutes.IS_EDIT_MODE_ARG}=true&${AddressDetailRoutes.ADDRESS_ID_ARG}=${address.id}")
                    })
                }
            }
        }
    }
}

/**
 * 新增/编辑收货地址；编辑时可删除
 */
@Composable
fun AddressDetailRoute(viewModel: AddressDetailViewModel = koinViewModel()) {
    // Each field edit goes through `viewModel.update`, which replaces the whole address and clears
    // any shown error.
    val form by viewModel.form.collectAsState()
    val address = form.address
    // `isEditMode` is fixed when the view model is created, so the title and the delete button
    // never change while the page is open.
    AppScaffold(title = if (viewModel.isEditMode) stringResource(Res.string.address_edit) else stringResource(Res.string.add_address), onBack = { viewModel.navigateBack() }) { padding ->
        Column(modifier = Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedTextField(address.consignee, { v -> viewModel.update { it.copy(consignee = v) } }, label = { Text("收货人") }, modifier = Modifier.fillMaxWidth())
            OutlinedTextField(address.phone, { v -> viewModel.update { it.copy(phone = v) } }, label = { Text("手机号") }, modifier = Modifier.fillMaxWidth())
            OutlinedTextField(address.region, { v -> viewModel.update { it.copy(region = v) } }, label = { Text("所在地区") }, modifier = Modifier.fillMaxWidth())
            OutlinedTextField(address.detail, { v -> viewModel.update { it.copy(detail = v) } }, label = { Text("详细地址") }, modifier = Modifier.fillMaxWidth())
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The checkbox only changes the form; the default flag is sent with the other
                // fields on save.
                Checkbox(checked = address.isDefault, onCheckedChange = { v -> viewModel.update { it.copy(isDefault = v) } })
                Text("设为默认地址")
            }
            form.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // Both buttons are disabled while `isSaving` is set. `save` sets it before its
            // request, a failed request clears it, and success leaves the page.
            Button(onClick = viewModel::save, enabled = !form.isSaving, modifier = Modifier.fillMaxWidth()) { Text(stringResource(Res.string.save_address)) }
            if (viewModel.isEditMode) {
                OutlinedButton(onClick = viewModel::delete, enabled = !form.isSaving, modifier = Modifier.fillMaxWidth()) { Text(stringResource(Res.string.delete_address)) }
            }
        }
    }
}
