/*
 * Sends address create, read, update and delete calls through an injected Ktor HttpClient and
 * decodes each reply into a NetworkResponse wrapper. Each method builds a full URL from BasePath
 * plus an endpoint path and applies a header map, which is empty in every method here. GET methods
 * turn a key/value map into query parameters, and POST methods either carry the Address as the
 * request body or put the id in the path. The only state the methods share is the client and the
 * base path, so the calls need no particular order.
 */
package org.solvarix.dress.features.address.service

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import org.solvarix.dress.features.model.address.Address
import org.solvarix.dress.features.model.common.Ids
import org.solvarix.dress.features.model.request.PageRequest
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.features.model.response.NetworkResponse

/**
 * How Address is written into the body and how replies are decoded depends on the serialization
 * the injected client has installed.
 */
class AddressNetworkDataSourceImpl(
    private val httpClient: HttpClient
)  : AddressNetworkDataSource {
    /**
     * Posts the edited address to the edit endpoint and expects an empty payload inside the
     * response wrapper.
     */
    override suspend fun updateAddress(params: Address?): NetworkResponse<Unit> {
        val path = BasePath
        val url = path + "/app/biz/address/edit"
        val headers = emptyMap<String, String>()
        return httpClient.request {
            method = HttpMethod.Post
            url(url)
            headers.forEach { (name, value) ->
                header(name, value)
            }
            // A null address still sends the POST, but with no body at all.
            if (params != null) {
                setBody(params)
            }
        }.body()
    }
    
    /**
     * Uses the same list path as getAddressList, but sends paging parameters and decodes the reply
     * as NetworkListData rather than a bare List.
     */
    override suspend fun getAddressPage(params: PageRequest): NetworkResponse<NetworkListData<Address>> {
        val path = BasePath
        val url = path + "/app/biz/address/list"
        val headers = emptyMap<String, String>()
        // The page request goes out as the server's pageNum and pageSize
        val body = mapOf<String, Any?>("pageNum" to params.page, "pageSize" to params.size)
        return httpClient.request {
            method = HttpMethod.Get
            url(url)
            // Arrays and iterables become repeated parameters, so a key "k" with listOf(1, 2)
            // yields k=1&k=2, and null elements are dropped. For this method both values are
            // scalars, so they take the else branch.
            body.forEach { (key, value) -> 
                when(value) {
                    is Array<*> -> {
                        value.forEach {
                            if (it != null) parameter(key, it)
                        }
                    }
                    is Iterable<*> -> {
                        value.forEach {
                            if (it != null) parameter(key, it)
                        }
                    }
                    else -> {
                        // Ktor's parameter adds nothing when the value is null, so a null scalar
                        // leaves no trace in the query.
                        parameter(key, value)
                    }
                }
    
            }
            headers.forEach { (name, value) ->
                header(name, value)
            }
        }.body()
    }
    
    /**
     * Calls the list endpoint with no paging parameters and expects a plain List in the response
     * data.
     */
    override suspend fun getAddressList(): NetworkResponse<List<Address>> {
        val path = BasePath
        val url = path + "/app/biz/address/list"
        val headers = emptyMap<String, String>()
        // With an empty map, the parameter loop below adds nothing, so the URL goes out as built.
        val body = emptyMap<String, Any?>()
        return httpClient.request {
            method = HttpMethod.Get
            url(url)
            body.forEach { (key, value) -> 
                when(value) {
                    is Array<*> -> {
                        value.forEach {
                            if (it != null) parameter(key, it)
                        }
                    }
                    is Iterable<*> -> {
                        value.forEach {
                            if (it != null) parameter(key, it)
                        }
                    }
                    else -> {
                        parameter(key, value)
                    }
                }
    
            }
            headers.forEach { (name, value) ->
                header(name, value)
            }
        }.body()
    }
    
    /**
     * Only the first id is sent, appended as a path segment. An empty ids list makes the indexing
     * throw before any request is made.
     */
    override suspend fun deleteAddress(params: Ids): NetworkResponse<Unit> {
        val path = BasePath
        val url = path + "/app/biz/address/delete/" + params.ids[0]
        val headers = emptyMap<String, String>()
        return httpClient.request {
            // This POST carries no body, because the id in the path is all the server receives.
            method = HttpMethod.Post 
            url(url)
            headers.forEach { (name, value) ->
                header(name, value)
            }
        }.body()
    }
    
    /**
     * Same shape as updateAddress, but it targets the add endpoint; a null address sends an empty
     * POST.
     */
    override suspend fun addAddress(params: Address?): NetworkResponse<Unit> {
        val path = BasePath
        val url = path + "/app/biz/address/add"
        val headers = emptyMap<String, String>()
        return httpClient.request {
            method = HttpMethod.Post
            url(url)
            headers.forEach { (name, value) ->
                header(name, value)
            }
            if (params != null) {
                setBody(params)
            }
        }.body()
    }
    
    /**
     * The id is appended to the path, so id 42 requests BasePath + "/app/biz/address/42".
     */
    override suspend fun getAddressInfo(id: Long): NetworkResponse<Address> {
        val path = BasePath
        val url = path + "/app/biz/address/" + id
        val headers = emptyMap<String, String>()
        val body = emptyMap<String, Any?>()
        return httpClient.request {
            method = HttpMethod.Get
            url(url)
            body.forEach { (key, value) -> 
                when(value) {
                    is Array<*> -> {
                        value.forEach {
                            if (it != null) parameter(key, it)
                        }
                    }
                    is Iterable<*> -> {
                        value.forEach {
                            if (it != null) parameter(key, it)
                        }
                    }
                    else -> {
                        parameter(key, value)
                    }
                }
    
            }
            headers.forEach { (name, value) ->
                header(name, value)
            }
        }.body()
    }
    
    /**
     * Takes no input and reads the address the server reports as default.
     */
    override suspend fun getDefaultAddress(): NetworkResponse<Address> {
        val path = BasePath
        val url = path + "/app/biz/address/default"
        val headers = emptyMap<String, String>()
        val body = emptyMap<String, Any?>()
        return httpClient.request {
            method = HttpMethod.Get
            url(url)
            body.forEach { (key, value) -> 
                when(value) {
                    is Array<*> -> {
                        value.forEach {
                            if (it != null) parameter(key, it)
                        }
                    }
                    is Iterable<*> -> {
                        value.forEach {
                            if (it != null) parameter(key, it)
                        }
                    }
                    else -> {
                        parameter(key, value)
                    }
                }
    
            }
            headers.forEach { (name, value) ->
                header(name, value)
            }
        }.body()
    }
    
    /**
     * It is declared after the methods but is set when the object is constructed, so it holds its
     * value before any method can run.
     */
    private val BasePath = "https://shop-api.example/prod-api"
}
