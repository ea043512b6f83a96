/*
 * Res resolves resource paths under one fixed composeResources folder, either reading the bytes
 * with a suspending call or returning a URI; its nested objects declare no members here.
 */
package scale.scale_image_viewer.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

internal object Res {
    /**
     * The path is concatenated exactly as given after the prefix's trailing slash, with nothing
     * normalised.
     */
    @OptIn(InternalResourceApi::class)
    suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/scale.scale_image_viewer.generated.resources/" + path)

    @OptIn(InternalResourceApi::class)
    fun getUri(path: String): String =
        getResourceUri("composeResources/scale.scale_image_viewer.generated.resources/" + path)

    object array

    object drawable

    object font

    object plurals

    object string
}
