/*
 * Registers one HttpClient and the network services that share it. The cloth data source interface
 * is bound to its implementation, so the repository depends only on the interface.
 */
package org.solvarix.dress.di

import io.ktor.client.HttpClient
import org.koin.dsl.module
import org.solvarix.dress.features.cloth.service.ClothNetworkDataSource
import org.solvarix.dress.features.cloth.service.ClothNetworkDataSourceImpl
import org.solvarix.dress.features.cloth.service.ClothRepository
import org.solvarix.dress.features.common.data.api.getHttpClient
import org.solvarix.dress.features.components.upload.FileUploadService

fun networkModule() = module {
    // As a singleton, getHttpClient runs only once, and the upload service and cloth data source
    // reuse this one client.
    single<HttpClient> {
        getHttpClient()
    }
    single {
        FileUploadService(get<HttpClient>())
    }

    single<ClothNetworkDataSource> { ClothNetworkDataSourceImpl(get<HttpClient>()) }
    single { ClothRepository(get<ClothNetworkDataSource>()) }
}
