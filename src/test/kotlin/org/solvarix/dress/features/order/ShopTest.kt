/*
 * Checks the order and address view models against the stub server from BackendRule. Each test
 * logs in first and builds its view models from Koin. Navigation arguments are passed in a
 * SavedStateHandle. Because results arrive asynchronously, the tests wait for observable state
 * instead of asserting at once.
 */
package org.solvarix.dress.features.order

import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.solvarix.dress.BackendRule
import org.solvarix.dress.features.address.viewmodel.AddressDetailViewModel
import org.solvarix.dress.features.address.viewmodel.AddressListViewModel
import org.solvarix.dress.features.order.viewmodel.OrderDetailViewModel
import org.solvarix.dress.features.order.viewmodel.OrderListViewModel
import org.solvarix.dress.login
import org.solvarix.dress.state.BaseNetWorkListUiState
import org.solvarix.dress.state.BaseNetWorkUiState
import org.solvarix.dress.waitUntil

@RunWith(RobolectricTestRunner::class)
class ShopTest {
    @get:Rule
    val server = BackendRule()

    /**
     * A getter, so each use asks KoinPlatform for the instance current at that moment. A stored
     * value would be read when JUnit builds the test object, which is before any rule has run.
     */
    private val koin get() = KoinPlatform.getKoin()

    @Test
    fun orderListShowsTheUsersOrdersPerTabAndOpensOne() {
        server.login()
        // The Me page's "待确认" opens tab 2: the orders waiting to ship.
        val list = OrderListViewModel(koin.get(), koin.get(), SavedStateHandle(mapOf("tab" to 2)), koin.get())
        waitUntil { list.uiState.value == BaseNetWorkListUiState.Success }
        assertEquals(listOf(1), list.listData.value.map { it.status })
        // The Me page's "待评价" opens tab 5.
        list.selectTab(5)
        // uiState is already Success from the first load, so waiting on it would not prove the
        // reload happened. The test waits on the listed statuses instead.
        waitUntil { list.listData.value.map { it.status } == listOf(3) }
        list.selectTab(0)
        // Tab 0 is expected to list all six of this user's orders.
        waitUntil { list.listData.value.size == 6 }
        val newest = list.listData.value.first()

        // The detail is opened with the first row's id under "order_id". Its fields are then
        // compared with that row.
        val detail = OrderDetailViewModel(koin.get(), koin.get(), SavedStateHandle(mapOf("order_id" to newest.orderId)), koin.get())
        waitUntil { detail.uiState.value is BaseNetWorkUiState.Success }
        val order = (detail.uiState.value as BaseNetWorkUiState.Success).data
        assertEquals(newest.orderNum, order.orderNum)
        // single() also asserts that this order holds exactly one cart entry.
        assertEquals(newest.title, detail.cartList.value.single().goodsName)
        assertTrue(order.address!!.detail.isNotEmpty())
    }

    @Test
    fun addressIsAddedEditedAndDeleted() {
        server.login()
        val list = AddressListViewModel(koin.get(), koin.get(), koin.get())
        // addresses is nullable, as the later `?.` reads show. Waiting for an empty list, rather
        // than for non-null, separates "loaded and empty" from "not loaded yet".
        waitUntil { list.addresses.value == emptyList<Any>() }

        // An empty SavedStateHandle carries no edit flag or id, so this form adds a new address.
        val add = AddressDetailViewModel(koin.get(), koin.get(), SavedStateHandle(), koin.get())
        add.update { it.copy(consignee = "张三", phone = "13900001111", region = "上海市 徐汇区") }
        add.save()
        // The missing-detail error is asserted with no wait, so save() sets it on the form
        // synchronously.
        assertEquals("请输入收货地址", add.form.value.error)
        add.update { it.copy(detail = "漕溪北路1号") }
        add.save()
        // The list model is never refreshed by hand; the test expects it to pick up the save on
        // its own.
        waitUntil { list.addresses.value?.size == 1 }
        val saved = list.addresses.value!!.single()
        // The only address is expected to become the default.
        assertTrue(saved.isDefault)

        val edit = AddressDetailViewModel(koin.get(), koin.get(), SavedStateHandle(mapOf("is_edit_mode" to true, "address_id" to saved.id)), koin.get())
        // Edits must apply to the loaded address, so the test waits until the form holds the saved
        // id.
        waitUntil { edit.form.value.address.id == saved.id }
        edit.update { it.copy(detail = "漕溪北路2号") }
        edit.save()
        waitUntil { list.addresses.value?.single()?.detail == "漕溪北路2号" }

        edit.delete()
        waitUntil { list.addresses.value?.isEmpty() == true }
    }
}
