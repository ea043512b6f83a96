/*
 * Shows a single post's details from a network UI state held by a ViewModel. PostDetailRoute
 * collects the ViewModel's state and hands it to PostDetailScreen together with retry and back
 * callbacks. PostDetailScreen wraps everything in a Scaffold whose top bar holds a back button,
 * and passes the state and retry callback to BaseNetWorkView. That view's content lambda receives
 * the loaded PostDetail, which PostDetailContent lays out as an image pager, an author row, the
 * title, the body and a formatted view count.
 */
package org.solvarix.dress.features.post.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.components.image.NetWorkImage
import org.solvarix.dress.features.components.network.BaseNetWorkView
import org.solvarix.dress.features.components.swiper.WeSwiper
import org.solvarix.dress.features.designSystem.theme.ArrowLeftIcon
import org.solvarix.dress.features.designSystem.theme.shapeMedium
import org.solvarix.dress.features.model.post.PostDetail
import org.solvarix.dress.features.post.viewmodel.PostDetailViewModel
import org.solvarix.dress.state.BaseNetWorkUiState

@Composable
fun PostDetailRoute(
    postId: Long,
    model: PostDetailViewModel = koinViewModel()
) {
    // collectAsState recomposes this route each time the ViewModel's uiState emits, so the screen
    // always renders the latest state value.
    val uiState by model.uiState.collectAsState()
    PostDetailScreen(
        state = uiState,
        onRetry = model::retryRequest,
        onBack = model::navigateBack
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PostDetailScreen(
    state: BaseNetWorkUiState<PostDetail> = BaseNetWorkUiState.Loading,
    onRetry: () -> Unit = {},
    modifier: Modifier = Modifier,
    likeCount: Int = 1,
    shareCount: Int = 9,
    viewCount: Int = 2345,
    collectCount: Int = 328,
    commentCount: Int = 756,
    date: String = "09-15",
    onBack: () -> Unit = {},
    onFollow: () -> Unit = {},
    onShare: () -> Unit = {},
    onCollect: () -> Unit = {},
    onComment: () -> Unit = {}
) {
    // The Scaffold's innerPadding is not applied here; it is passed down so that only the content
    // column is offset below the top bar.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(title = { }, navigationIcon = {
                PostDetailNavigationIcon(onBack)
            }, actions = { })
        }
    ) { innerPadding ->
        BaseNetWorkView(
            state,
            onRetry = onRetry
        ) {
            // `it` is the PostDetail handed over by BaseNetWorkView's content lambda, and the
            // caller's modifier ends up on the content column.
            PostDetailContent(modifier = modifier, innerPadding = innerPadding, post = it, onFollow = onFollow)
        }
    }
}

@Composable
fun ImgBannerSection(
    images: List<String>,
    currentIndex: Int = 0,
    onImageClick: (Int) -> Unit = {}
) {

    // pageCount is a lambda, so the pager reads images.size when it needs it instead of capturing
    // it once. initialPage only counts when the state is first remembered, which is why the effect
    // below handles later index changes.
    val pagerState = rememberPagerState(
        initialPage = currentIndex,
        pageCount = { images.size }
    )

    // Keep the pager in sync with the externally supplied index
    LaunchedEffect(currentIndex) {
        // The scroll is skipped when the pager already shows the index, which avoids a redundant
        // jump. scrollToPage moves there instantly, with no animation.
        if (pagerState.currentPage != currentIndex) {
            pagerState.scrollToPage(currentIndex)
        }
    }
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        WeSwiper(
            options = images,
            modifier = Modifier.clip(shapeMedium),
            state = pagerState,
            autoScroll = false,
        ) { index, item ->

            val scale by animateFloatAsState(
                targetValue = 1f,
                label = ""
            )
            NetWorkImage(
                path = item,
                modifier = Modifier
                    .fillMaxWidth()
                    .scale(scale)
                    .clip(RoundedCornerShape(6.dp))
                    .clickable { onImageClick(index) }
            )
        }
        // A single image gets no counter badge; two or more images show one in the top-right
        // corner.
        if (images.size > 1) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.Black.copy(0.5f))
                    .padding(horizontal = 10.dp, vertical = 4.dp)
            ) {
                // currentPage is zero-based, so with three images the first page reads "1/3" and
                // the last reads "3/3". Reading pagerState here makes the badge recompose as the
                // user swipes.
                Text(
                    text = "${pagerState.currentPage + 1}/${images.size}",
                    color = Color.White,
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

@Composable
private fun PostDetailNavigationIcon(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        ArrowLeftIcon()
    }
}

/**
 * 详情内容：图片轮播、作者与关注、标题、正文和浏览数
 */
@Composable
private fun PostDetailContent(
    modifier: Modifier,
    innerPadding: PaddingValues,
    post: PostDetail,
    onFollow: () -> Unit,
) {
    // Modifier order matters here. The Scaffold padding comes first so the column clears the top
    // bar, then the 16dp side margins, and verticalScroll comes last so scrolling happens inside
    // both paddings.
    Column(
        modifier = modifier.padding(innerPadding).padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // An empty image list skips the pager entirely, so no zero-page pager is ever built.
        if (post.imgListUrl.isNotEmpty()) ImgBannerSection(images = post.imgListUrl)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            NetWorkImage(path = post.userAvatarUrl, modifier = Modifier.size(36.dp).clip(CircleShape))
            // weight(1f) makes the nickname fill the remaining row width, which pushes the follow
            // button to the row's end.
            Text(text = post.userNick, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            FollowButton(onFollow)
        }
        Text(text = post.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        Text(text = post.content, style = MaterialTheme.typography.bodyMedium)
        // viewCnt is converted to Int before grouping, so for example 2345 is shown as "2,345 浏览".
        Text(text = "${formatCount(post.viewCnt.toInt())} 浏览", style = MaterialTheme.typography.bodySmall, color = Color.Gray)
    }
}

@Composable
private fun FollowButton(onClick: () -> Unit) {
    // clip comes before background so the pink fill takes the 18dp rounded corners. The inner
    // padding then spaces the label text inside that pill.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(18.dp))
            .background(Color(0xFFFF5A7A))
            .padding(horizontal = 12.dp, vertical = 6.dp)
    ) {
        Text(text = "关注", color = Color.White, style = MaterialTheme.typography.bodySmall)
    }
}

// Formats a number with a comma every three digits, e.g. 12345 -> "12,345"
private fun formatCount(value: Int): String {
    val s = value.toString()
    return buildString {
        var count = 0
        // Digits are appended right to left, with a comma after every third one, and the whole
        // string is then reversed. For 1234 the builder holds "432,1", which reverses to "1,234".
        for (i in s.length - 1 downTo 0) {
            append(s[i])
            // The i > 0 check stops a comma from being added after the leftmost digit. That case
            // comes up when the digit count is a multiple of three: 123456 becomes "123,456"
            // rather than ",123,456".
            count++
            if (count % 3 == 0 && i > 0) append(',')
        }
    }.reversed()
}
