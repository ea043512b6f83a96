/*
 * Holds ready-made sample tags as stored composable lambdas, each pairing one TagType with one
 * TagStyle.
 */
package org.solvarix.dress.features.components.tag

import androidx.compose.runtime.Composable

/**
 * Held as vals, so each lambda instance is created once and reused on every call.
 */
object TagSamples {
    //#region Composable Singleton Lambdas

    internal val defaultTag: @Composable () -> Unit = {
        Tag(
            text = "默认标签",
            type = TagType.DEFAULT,
            style = TagStyle.FILLED
        )
    }

    internal val lightTag: @Composable () -> Unit = {
        Tag(
            text = "浅色标签",
            type = TagType.PRIMARY,
            style = TagStyle.LIGHT
        )
    }

    internal val outlinedTag: @Composable () -> Unit = {
        Tag(
            text = "空心标签",
            type = TagType.DANGER,
            style = TagStyle.OUTLINED
        )
    }

    /**
     * onClose is empty, so tapping close does nothing in this sample.
     */
    internal val closableTag: @Composable () -> Unit = {
        TagClosable(
            text = "可关闭标签",
            onClose = {},
            type = TagType.PRIMARY,
            style = TagStyle.FILLED
        )
    }

    //#endregion
}
