/*
 * Checks the shared data layer against the stub backend that BackendRule provides. The first test
 * uploads a file and fetches the returned URL back. The second sends one server refusal and one
 * failed connection through ResultHandler, and expects both to reach onError. The third drives the
 * paging logic of BaseNetWorkListViewModel through an in-memory subclass. Results arrive on
 * coroutines launched in MainScope, so every check polls with waitUntil instead of asserting
 * straight after a call.
 */
package org.solvarix.dress.features.common

import io.ktor.client.request.get
import io.ktor.client.statement.readRawBytes
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.solvarix.dress.BackendRule
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.auth.login.repository.AuthStoreDataSourceImpl
import org.solvarix.dress.features.auth.login.repository.AuthStoreRepository
import org.solvarix.dress.features.auth.login.repository.UserInfoNetworkDataSourceImpl
import org.solvarix.dress.features.auth.login.repository.UserInfoRepository
import org.solvarix.dress.features.auth.login.repository.UserInfoStoreDataSourceImpl
import org.solvarix.dress.features.auth.login.repository.UserInfoStoreRepository
import org.solvarix.dress.features.common.data.api.getHttpClient
import org.solvarix.dress.features.common.viewmodel.BaseNetWorkListViewModel
import org.solvarix.dress.features.components.upload.FileUploadService
import org.solvarix.dress.features.components.upload.model.FileUploadRequest
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.model.result.ResultHandler
import org.solvarix.dress.features.model.result.asResult
import org.solvarix.dress.features.profile.data.User
import org.solvarix.dress.state.BaseNetWorkListUiState
import org.solvarix.dress.state.LoadMoreState
import org.solvarix.dress.waitUntil

@RunWith(RobolectricTestRunner::class)
class DataFoundationsTest {
    /**
     * JUnit applies this rule around every test, and server.backend.url is the prefix that
     * uploaded file URLs are checked against.
     */
    @get:Rule
    val server = BackendRule()

    @Test
    fun uploadReturnsUrlServingSameBytes() = runBlocking {
        val client = getHttpClient()
        // Byte i is i*7 truncated to eight bits, so byte 40 is 280, which becomes 24; a truncated
        // or reordered download therefore fails the array comparison.
        val bytes = ByteArray(3000) { (it * 7).toByte() }
        val response = FileUploadService(client)
            .uploadFile(FileUploadRequest("cloth_1.jpg", bytes, "image/jpeg")).getOrThrow()
        // Confirms that the URL points at the stub backend before the test fetches from it.
        assertTrue(response.data!!.url.startsWith(server.backend.url))
        // The download uses the same client, and the test compares it byte for byte with the
        // upload.
        assertArrayEquals(bytes, client.get(response.data!!.url).readRawBytes())
    }

    @Test
    fun serverRefusalAndRefusedConnectionBothReachOnError() {
        // Both callbacks append to this one list, so its size counts the results delivered and
        // each entry records which callback ran.
        val errors = mutableListOf<String>()
        val userInfo = UserInfoRepository(UserInfoNetworkDataSourceImpl(getHttpClient()))
        // Not logged in: the server answers 401 in its envelope.
        ResultHandler.handleResultWithData(MainScope(), userInfo.updateUserBasicInfo(User(height = 170)).asResult(),
            onSuccess = { errors += "success" }, onError = { message, _ -> errors += message })
        // handleResultWithData delivers through MainScope and not inline, so the test waits for
        // the first callback.
        waitUntil { errors.size == 1 }
        // onError receives the message from the server's envelope as its first argument.
        assertEquals("请先登录", errors[0])

        // Port 1 on the loopback address is where the connection is expected to be refused. The
        // property is set after the first call, so only the refresh below is meant to use it.
        System.setProperty("dress.server", "http://127.0.0.1:1")
        ResultHandler.handleResultWithData(MainScope(), userInfo.refreshUserInfo().asResult(),
            onSuccess = { errors += "success" }, onError = { _, error -> errors += "failed: ${error != null}" })
        waitUntil { errors.size == 2 }
        assertEquals("failed: true", errors[1])
    }

    /** Serves [total] numbers in pages; [failing] makes the next request throw. */
    private class NumbersViewModel(private val total: Int) : BaseNetWorkListViewModel<Int>(
        AppNavigator(),
        AppState(
            AuthStoreRepository(AuthStoreDataSourceImpl()), UserInfoStoreRepository(UserInfoStoreDataSourceImpl()),
            UserInfoRepository(UserInfoNetworkDataSourceImpl(getHttpClient())), MainScope()
        ),
    ) {
        var failing = false
        /**
         * Counts flow collections, which lets the test show that a load-more past the last page
         * sends no request.
         */
        var requests = 0

        override fun requestListData(): Flow<NetworkResponse<NetworkListData<Int>>> {
            // The flow captures currentPage when it is built, not when it is collected, so it
            // fetches the page that was current when the request was made.
            val page = currentPage
            return flow {
                // The counter rises before the failure check, so failed attempts are counted too.
                requests++
                if (failing) error("offline")
                // Page p holds items (p-1)*pageSize+1 through p*pageSize. With total 25 and the
                // page size of 10 that the first assertion implies, page 3 drops 20 items and
                // yields 21..25, and total 0 yields an empty page.
                val items = (1..total).drop((page - 1) * pageSize).take(pageSize)
                emit(NetworkResponse(NetworkListData(items, page, pageSize, total)))
            }
        }
    }

    @Test
    fun listPagesRefreshesAndStopsAtLastPage() {
        val model = NumbersViewModel(total = 25)
        model.initLoad()
        waitUntil { model.uiState.value == BaseNetWorkListUiState.Success }
        assertEquals((1..10).toList(), model.listData.value)
        // PullToLoad after page one means more pages remain.
        assertEquals(LoadMoreState.PullToLoad, model.loadMoreState.value)

        model.onLoadMore()
        waitUntil { model.listData.value.size == 20 }
        // Makes the page-3 request throw; the assertion that follows shows that a failed page
        // leaves the 20 loaded items in place.
        model.failing = true
        model.onLoadMore()
        waitUntil { model.loadMoreState.value == LoadMoreState.Error }
        assertEquals(20, model.listData.value.size)
        model.failing = false
        // The retry asks for page 3 again, so the page counter did not advance on the failure, and
        // the list ends as an unbroken 1..25.
        model.onLoadMore()
        waitUntil { model.loadMoreState.value == LoadMoreState.NoMore }
        assertEquals((1..25).toList(), model.listData.value)

        // Once the state is NoMore, onLoadMore sends nothing; the count is read at once, with no
        // wait.
        val before = model.requests
        model.onLoadMore()
        assertEquals(before, model.requests)
        // In the NoMore state, even the final index does not trigger a load.
        assertTrue(!model.shouldTriggerLoadMore(24, 25))

        // Refresh goes back to page one and replaces the list instead of appending to it.
        model.onRefresh()
        waitUntil { !model.isRefreshing.value }
        assertEquals((1..10).toList(), model.listData.value)

        // An empty first page moves the state to Empty, not Success.
        val empty = NumbersViewModel(total = 0)
        empty.initLoad()
        waitUntil { empty.uiState.value == BaseNetWorkListUiState.Empty }
    }
}
