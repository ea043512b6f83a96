/*
 * Renders a single chat message as a bubble whose side, colours and actions depend on who sent it
 * and on whether the reply is still streaming. The caller supplies the streaming flag and every
 * action callback. The bubble only reads the message and calls back, and it takes its labels from
 * the language manager exposed by AppModule.
 */
package org.solvarix.dress.chatcat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.solvarix.dress.chatcat.di.AppModule
import org.solvarix.dress.chatcat.model.Message
import org.solvarix.dress.chatcat.model.Role
import org.solvarix.dress.features.components.image.NetWorkImage

/**
 * One message: the user's on the right, the advisor's on the left with its pictures, the rendered
 * dress images (or that they are being made) and its actions once it is complete.
 */
@Composable
fun MessageBubble(
    message: Message,
    onCopyText: (String) -> Unit,
    onRegenerateClick: (Message) -> Unit,
    onShareFile: (Message) -> Unit,
    onDownloadFile: (Message) -> Unit,
    isStreaming: Boolean,
) {
    // Fetched through AppModule's getter on every recomposition.
    val languageManager = AppModule.languageManager
    val isUser = message.role == Role.USER
    val colors = MaterialTheme.colorScheme
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalAlignment = if (isUser) Alignment.End else Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .widthIn(max = 320.dp)
                .background(
                    when {
                        // The error colour takes precedence over the sender colour, so a failed
                        // user message is also shown as an error.
                        message.isError -> colors.errorContainer
                        isUser -> colors.primaryContainer
                        else -> colors.surfaceVariant
                    },
                    RoundedCornerShape(12.dp),
                )
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Only attachments with an image MIME type and a URL are drawn, each at 160dp; other
            // attachments are not shown in the bubble.
            message.attachments.filter { it.type.startsWith("image/") && it.url != null }.forEach {
                NetWorkImage(model = it.url, modifier = Modifier.size(160.dp), shape = RoundedCornerShape(8.dp))
            }
            // While streaming, a block cursor is appended to show that the text is still growing.
            // It exists only on screen and is not part of message.content.
            Text(
                text = message.content + if (isStreaming) " ▍" else "",
                color = if (message.isError) colors.onErrorContainer else colors.onSurface,
            )
            message.renderImageUrls?.forEach {
                NetWorkImage(model = it, modifier = Modifier.fillMaxWidth().padding(top = 4.dp), shape = RoundedCornerShape(8.dp))
            }
            // The spinner shows while the message is flagged as rendering, or when a prompt
            // exists, no URL list has arrived yet and streaming is over. For example, a finished
            // reply with a prompt and renderImageUrls null shows the spinner, whereas an empty
            // non-null URL list does not.
            if (message.isRenderingImages || (message.renderImagePrompt != null && message.renderImageUrls == null && !isStreaming)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                    Text(languageManager.getString("rendering_images"), style = MaterialTheme.typography.bodySmall)
                }
            }
            // A render error appears below the images without hiding the text or any images
            // already rendered.
            message.renderError?.let { Text(it, color = colors.error, style = MaterialTheme.typography.bodySmall) }
        }
        // Actions stay hidden for the whole time the reply is streaming, so copy, regenerate and
        // share act only on a finished message.
        if (!isStreaming) {
            Row {
                TextButton(onClick = { onCopyText(message.content) }) { Text(languageManager.getString("copy")) }
                if (!isUser) {
                    TextButton(onClick = { onRegenerateClick(message) }) { Text(languageManager.getString("regenerate")) }
                    TextButton(onClick = { onShareFile(message) }) { Text(languageManager.getString("share")) }
                    // Download appears only when at least one rendered image URL exists; null and
                    // an empty list both hide it.
                    if (!message.renderImageUrls.isNullOrEmpty()) {
                        TextButton(onClick = { onDownloadFile(message) }) { Text(languageManager.getString("download")) }
                    }
                }
            }
        }
    }
}
