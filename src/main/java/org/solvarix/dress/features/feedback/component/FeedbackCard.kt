/*
 * Renders one feedback entry as a clickable card. The card shows a header with the type label and
 * submission time, then the content text, then an optional grid of network images, then an
 * optional tinted reply box. FeedbackCard lays these out top to bottom and calls the private
 * helpers for the header and the grid. The grid splits the image paths into rows and passes each
 * path to FeedbackImageItem, which loads it through NetWorkImage.
 */
package org.solvarix.dress.features.feedback.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.ui.tooling.preview.Preview

import org.solvarix.dress.features.components.image.NetWorkImage
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.designSystem.component.SpaceBetweenRow
import org.solvarix.dress.features.designSystem.theme.AppTheme
import org.solvarix.dress.features.designSystem.theme.SpacerVerticalMedium
import org.solvarix.dress.features.designSystem.theme.SpacerVerticalSmall
import org.solvarix.dress.features.designSystem.theme.shapeMedium
import org.solvarix.dress.features.designSystem.theme.shapeSmall
import org.solvarix.dress.features.designSystem.theme.spacePaddingMedium
import org.solvarix.dress.features.model.Feedback

// 反馈卡片组件，展示反馈详情
@Composable
fun FeedbackCard(
    modifier: Modifier = Modifier,
    feedback: Feedback,
    typeName: String = feedback.type.toString(),
    onClick: () -> Unit = {}
) {
    // typeName defaults to the toString of feedback.type, so callers pass their own label only
    // when they want readable text in the header.
    Card(onClick = onClick, modifier = modifier.fillMaxWidth()){
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(spacePaddingMedium)
        ) {
            SpaceBetweenRow(Modifier.fillMaxWidth()) {
                // 反馈头部
                FeedbackCardHeader(feedback, typeName)
            }
            SpacerVerticalMedium()
            //  反馈内容
            AppText(feedback.content, modifier = Modifier.fillMaxWidth())
            //  反馈图片组
            if(!feedback.images.isNullOrEmpty()) {
                // Each spacer sits inside its conditional, so a missing image list or reply leaves
                // no extra gap at the bottom of the card.
                SpacerVerticalMedium()
                // The isNullOrEmpty check above already rules out null, so the elvis fallback only
                // satisfies the nullable type and never supplies the list.
                FeedbackImageGrid(
                    feedback.images ?: emptyList(),
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // 回复内容:客服回复，如果存在则显示在卡片的底部
            if (!feedback.remark.isNullOrEmpty()) {
                SpacerVerticalMedium()
                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(
                            MaterialTheme.colorScheme.surfaceVariant,
                            shape = shapeSmall
                        )
                        .padding(spacePaddingMedium)
                ) {
                    Column {
                        AppText("客服回复", type = TextType.SECONDARY, size = TextSize.BODY_SMALL)
                        SpacerVerticalSmall()
                        // As with the images, the empty-string fallback only satisfies the type,
                        // because the enclosing check guarantees a non-empty remark.
                        AppText(feedback.remark ?: "", modifier = Modifier.fillMaxWidth())
                    }
                }
            }
        }
    }

}

// 反馈头部：类型在左，提交时间在右
@Composable
private fun FeedbackCardHeader(feedback: Feedback, typeName: String) {
    AppText(typeName)
    // A null createTime becomes an empty string, so the header still shows the type label with
    // nothing beside it.
    AppText(feedback.createTime.orEmpty(), type = TextType.SECONDARY, size = TextSize.BODY_SMALL)
}

@Composable
private fun FeedbackImageGrid(imagePaths: List<String>, modifier: Modifier = Modifier, maxImages: Int = 9) {
    // Paths are truncated before chunking. For example, 11 paths keep the first 9 and form three
    // full rows, while 4 paths give rows of 3 and 1.
    val images = imagePaths.take(maxImages).chunked(3)
    val spacing = 8.dp

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start
    ) {
        images.forEach { rowImages ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.Top
            ) {
                // Every cell has weight 1 and aspect ratio 1, so each image is a square taking a
                // third of the row width after the two 8dp gaps.
                rowImages.forEach { imageRes ->
                    FeedbackImageItem(
                        imagePath = imageRes, modifier = Modifier.weight(1f).aspectRatio(1f)
                    )
                }
                // 用空白占位补齐每行三列
                repeat(3 - rowImages.size) {
                    // With 4 images the last row holds one image, so this runs twice, and that
                    // image stays the same size as the cells above instead of stretching.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
private fun FeedbackImageItem(imagePath: String,  modifier: Modifier = Modifier) {
    // The caller's modifier is applied before clip, so the weighted square size is fixed first,
    // and Crop fills that clipped square without letterboxing.
    NetWorkImage(
        imagePath = imagePath, modifier = Modifier
            .then(modifier)
            .clip(shape = shapeMedium),contentScale = ContentScale.Crop,
        crossfade = true
    )
}


@Preview
@Composable
fun FeedbackCardPreview() {
    AppTheme {

    }
}
