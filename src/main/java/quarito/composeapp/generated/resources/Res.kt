/*
 * Reads bytes and builds URIs for Compose resources by putting this package's fixed
 * composeResources directory before each relative path. The nested objects declare no members
 * here.
 */
package quarito.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

object Res {
    @OptIn(InternalResourceApi::class)
    suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/quarito.composeapp.generated.resources/" + path)

    @OptIn(InternalResourceApi::class)
    fun getUri(path: String): String =
        getResourceUri("composeResources/quarito.composeapp.generated.resources/" + path)

    object array

    object drawable

    object font

    object plurals

    object string
}
