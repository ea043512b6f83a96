/*
 * Shows the guide pages in a horizontal pager. A skip button sits at the top right, and a bottom
 * button turns to the next page or, on the last page, finishes. GuideRoute supplies the pages and
 * the finish action from GuideViewModel. GuideScreen keeps no state other than the pager position,
 * and its defaults let it draw without a view model. Both skip and the last-page button call the
 * same onFinish.
 */
package org.solvarix.dress.features.launch.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.components.button.AppButton
import org.solvarix.dress.features.components.image.NetWorkImage
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.designSystem.theme.spaceHorizontalXXLarge
import org.solvarix.dress.features.launch.model.GuidePageData
import org.solvarix.dress.features.launch.model.GuidePageProvider
import org.solvarix.dress.features.launch.viewmodel.GuideViewModel

@Composable
fun GuideRoute(
    viewModel: GuideViewModel = koinViewModel(),
) {
    // finishGuide records that the guide was shown and then navigates, so both exits go through
    // it.
    GuideScreen(pages = viewModel.pages, onFinish = viewModel::finishGuide)
}

/**
 * 引导页：左右翻页，右上角跳过，最后一页“开始使用”
 */
@Composable
fun GuideScreen(
    pages: List<GuidePageData> = GuidePageProvider.getGuidePages(),
    onFinish: () -> Unit = {},
) {
    // The page count is read from pages.size through a lambda.
    val pagerState = rememberPagerState { pages.size }
    // animateScrollToPage suspends, so the click handler needs a scope tied to this composition.
    val scope = rememberCoroutineScope()
    // The Box lets both buttons sit over the pager at its edges, and statusBarsPadding keeps skip
    // below the status bar.
    Box(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { index ->
            val page = pages[index]
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = spaceHorizontalXXLarge, vertical = 64.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The image has a fixed height, so the title and text below it start at the same
                // height on every page.
                NetWorkImage(model = page.image, modifier = Modifier.fillMaxWidth().height(360.dp))
                AppText(text = page.title, size = TextSize.TITLE_LARGE)
                AppText(text = page.description, type = TextType.SECONDARY, textAlign = TextAlign.Center)
            }
        }
        // Ends the guide from any page.
        TextButton(
            onClick = onFinish,
            modifier = Modifier.align(Alignment.TopEnd),
            content = GuideScreenParts.skipText,
        )
        // Read from the pager state, so it updates as pages turn. With three pages, lastIndex is
        // 2, so only page 2 shows 开始使用. With one page, the first page is already the last.
        val isLast = pagerState.currentPage == pages.lastIndex
        AppButton(
            text = if (isLast) "开始使用" else "下一页",
            onClick = { if (isLast) onFinish() else scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } },
            modifier = Modifier.align(Alignment.BottomCenter).padding(spaceHorizontalXXLarge),
        )
    }
}
