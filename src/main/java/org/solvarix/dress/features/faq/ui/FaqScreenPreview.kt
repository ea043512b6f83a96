/*
 * Shows FaqScreen in the IDE preview with a fixed Success state holding three sample Faq entries,
 * so the layout can be checked without a repository or network call.
 */
package org.solvarix.dress.features.faq.ui

import androidx.compose.runtime.Composable
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.solvarix.dress.features.model.Faq
import org.solvarix.dress.features.model.response.NetworkListData
import org.solvarix.dress.state.BaseNetWorkUiState

@Preview
@Composable
internal fun FaqScreenPreview() {
            // FaqScreen takes the state directly, so the preview needs no view model. The sample
            // list has ids 1 to 3, and currentPage is passed as 3 as given rather than worked out
            // from the list.
            FaqScreen(
                BaseNetWorkUiState.Success(
                    NetworkListData(
                        items =
                            listOf(
                                Faq(
                                    id = 1L,
                                    question = "如何使用衣橱功能？",
                                    answer = "您可以通过点击首页的'衣橱'按钮进入衣橱页面。在衣橱页面，您可以添加、编辑和删除衣服。点击右上角的'+'按钮可以添加新衣服，选择照片后填写相关信息即可。",
                                ),
                                Faq(
                                    id = 2L,
                                    question = "如何创建搭配？",
                                    answer = "在搭配页面，点击'创建搭配'按钮，然后选择您想要搭配的衣服。您可以添加多件衣服，系统会为您生成搭配建议。创建完成后，您可以保存搭配并分享给朋友。",
                                ),
                                Faq(
                                    id = 3L,
                                    question = "如何删除衣服？",
                                    answer = "在衣橱页面，长按您想要删除的衣服，会弹出删除选项。确认删除后，该衣服将从您的衣橱中移除。请注意，删除操作不可恢复，请谨慎操作。",
                                ),
                            ),
                        currentPage = 3,
                    ),
                ),
            )
}
