/*
 * Builds the home page in Jetpack Compose: HomeRoute collects five StateFlows from a Koin-provided
 * HomeViewModel and passes their values, along with view-model method references, down to
 * HomeScreen. HomeScreen picks a loading, error or success view from the Home object and places
 * HomeContentView inside it. HomeContentView wraps the home grid in a RefreshLayout, so
 * pull-to-refresh and load-more both call back into the view model. The other composables draw
 * parts of the page: a banner swiper, a weather card, a row of four category entries and a single
 * category tile. Small helpers map weather text to an icon and a tint, and parse hex strings into
 * Colors.
 */
package org.solvarix.dress.features.home.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AcUnit
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.FilterDrama
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenletor.coolmall.core.ui.component.network.BaseNetWorkListView
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.app.data.Screen
import org.solvarix.dress.features.components.image.NetWorkImage
import org.solvarix.dress.features.components.refresh.RefreshLayout
import org.solvarix.dress.features.components.scaffold.CommonScaffold
import org.solvarix.dress.features.components.swiper.WeSwiper
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.designSystem.theme.AppTheme
import org.solvarix.dress.features.designSystem.theme.shapeMedium
import org.solvarix.dress.features.model.Banner
import org.solvarix.dress.features.model.Home
import org.solvarix.dress.features.model.WeatherInfo
import org.solvarix.dress.features.model.post.Post
import org.solvarix.dress.state.BaseNetWorkListUiState
import org.solvarix.dress.state.LoadMoreState

/**
 * 路由组件
 * @param model
 */
@Composable
fun HomeRoute(
    model: HomeViewModel = koinViewModel(),
    currentRoute: String? = null,
) {
    // Each collectAsState keeps a subscription while HomeRoute stays in composition, so every new
    // emission from the view model recomposes whatever reads that value.
    val state: BaseNetWorkListUiState by model.uiState.collectAsState()
    val home: Home by model.pageData.collectAsState()
    val list: List<Post> by model.listData.collectAsState()
    val isRefreshing: Boolean by model.isRefreshing.collectAsState()
    val loadMoreState: LoadMoreState by model.loadMoreState.collectAsState()

    // 页面可见性检测
    LaunchedEffect(currentRoute) {
        // The effect restarts whenever currentRoute changes, and isVisible is true only when the
        // route equals the home route.
        val isVisible = currentRoute == Screen.Home.route

    }

    // Passing method references keeps the view model out of HomeScreen, so HomeScreen can also be
    // composed from defaults alone, as HomeScreenPreview does.
    HomeScreen(
        state = state,
        home = home,
        list = list,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = model::onRefresh,
        onLoadMore = model::onLoadMore,
        shouldTriggerLoadMore = model::shouldTriggerLoadMore,
        onRetry = model::retryRequest,
        onCategoryClick = model::onCategoryClick,
        onPostClick = model::onPostClick,
        onWeatherClick = { weatherDetail ->
            if (!weatherDetail.isNullOrBlank()) {
                // Null or blank detail values are dropped here, so navigateToWeatherDetail only
                // ever receives a non-blank string.
                model.navigateToWeatherDetail(weatherDetail)
            }
        },
        onLinkClick = model::navigateByLink
    )

}

/**
 * 首页
 * @param home
 * @param onCategoryClick
 * @param onPostClick
 */
@Composable
fun HomeScreen(
    state: BaseNetWorkListUiState = BaseNetWorkListUiState.Loading,
    home: Home = Home(),
    list: List<Post> = listOf(),
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (Int, Int) -> Boolean = { _, _ -> false },
    onRetry: () -> Unit = {},
    onCategoryClick: (Int) -> Unit,
    onPostClick: (Long) -> Unit,
    onWeatherClick: (String) -> Unit = {},
    onLinkClick: ((String) -> Unit)? = null
) {
    // The top bar slot is empty, so the only thing the scaffold hands on is its padding values.
    CommonScaffold(topBar = {}) { paddingValues ->
        BaseNetWorkListView(
            state = when {
                // isLoading is checked before errorMessage, so a Home that is loading and also has
                // an error still shows Loading. Content is shown only when neither holds.
                home.isLoading -> BaseNetWorkListUiState.Loading
                home.errorMessage != null -> BaseNetWorkListUiState.Error
                else -> BaseNetWorkListUiState.Success
            },
            padding = paddingValues,
            onClickRefresh = onRetry
        ) {
            // The arguments are positional, so their order must match HomeContentView's
            // parameters. Swapping two lambdas of the same type, such as onRefresh and onLoadMore,
            // would still compile but would call the wrong handlers.
            HomeContentView(
                home,
                list,
                isRefreshing,
                loadMoreState,
                onRefresh,
                onLoadMore,
                shouldTriggerLoadMore,
                onCategoryClick,
                onPostClick,
                onWeatherClick,
                onLinkClick
            )
        }
    }
}

/**
 * Passes the refresh flag, the load-more state and the three load callbacks straight to
 * RefreshLayout, and puts the grid built from list and home inside it as content.
 */
@Composable
internal fun HomeContentView(
    home: Home,
    list: List<Post>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    onCategoryClick: (Int) -> Unit,
    onPostClick: (Long) -> Unit,
    onWeatherClick: (String) -> Unit = {},
    onLinkClick: ((String) -> Unit)? = null
) {
    RefreshLayout(
        showLabel = true,
        onRefresh = onRefresh,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
        content = {
            HomeGridItems(list, home, onCategoryClick, onPostClick, onWeatherClick) {
                // onLinkClick may be null, and the safe call then makes a link tap a no-op, so
                // callers such as the preview need not supply it.
                onLinkClick?.invoke(it)
            }
        })
}

/**
 * 首页banner通栏
 * @param banners
 */
@Composable
internal fun BannerSection(
    banners: List<Banner>,
    onBannerClick: (Banner) -> Unit = {}
) {
    // 1. 提取图片资源列表，方便 WeSwiper 使用
    val imageUrls = remember(banners) { banners.map { it.pic } }
    // The page count lambda reads imageUrls, which is remembered per banners list, so the page
    // count follows the banner list size. An empty list gives zero pages.
    val pagerState = rememberPagerState { imageUrls.size }
    WeSwiper(
        imageUrls,
        modifier = Modifier.clip(shapeMedium),
        state = pagerState
    ) { index, netWorkImage ->
        val scale by animateFloatAsState(1.0f, label = "")
        // imageUrls is mapped one-to-one from banners, so the same index picks the banner that
        // matches the image being shown.
        val item = banners[index]
        // aspectRatio(2f) makes the height half the width; for example, a 360dp width gives 180dp
        // of height.
        val baseModifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2f) // 宽高比 2:1
            .scale(scale)
            .clip(RoundedCornerShape(6.dp))
        // Only banners with a non-blank path get a clickable modifier. The others show no ripple
        // and never call onBannerClick.
        val interactionModifier = if (!item.path.isNullOrBlank()) {
            Modifier.clickable {
                onBannerClick(item)
            }
        } else {
            Modifier
        }
        // then appends the click modifier after the rounded clip, so the ripple is drawn inside
        // the rounded shape.
        NetWorkImage(
            model = netWorkImage,
            modifier = baseModifier.then(interactionModifier),
        )
    }
}

/**
 * 天气信息展示组件
 * @param weatherInfo
 * @param onClick
 */
@Composable
fun WeatherInfoBar(
    weatherInfo: WeatherInfo,
    onClick: () -> Unit = {}
) {
    val baseModifier = Modifier.fillMaxWidth()
    // The card becomes clickable only when detailUrl is non-blank. Otherwise taps do nothing and
    // no ripple appears.
    val modifier = if (weatherInfo.detailUrl.isNullOrBlank()) {
        baseModifier
    } else {
        baseModifier.clickable { onClick() }
    }

    // The container is primaryContainer at 15% alpha, so the background behind the card shows
    // through the tint.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.15f)
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 天气信息
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 天气图标
                val weatherIcon = getWeatherIcon(weatherInfo.text)
                // The icon and its 8dp spacer appear together only when getWeatherIcon finds a
                // match. Text containing only 雾 or 雨 gets a tint but no icon, so the label starts
                // flush left.
                if (weatherIcon != null) {
                    Icon(
                        imageVector = weatherIcon,
                        contentDescription = "天气",
                        modifier = Modifier.size(20.dp),
                        tint = getWeatherIconColor(weatherInfo.text)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                
                // For example, cityName 杭州, temp 25 and text 多云 render as 今日杭州 25℃ 多云.
                AppText(
                    text = "今日${weatherInfo.cityName} ${weatherInfo.temp}℃ ${weatherInfo.text}",
                    fontWeight = FontWeight.Medium,
                    type = TextType.PRIMARY,
                    size = TextSize.BODY_MEDIUM
                )
            }


        }
    }
}

/**
 * 首页4个分类入口
 * @param onCategoryClick
 */
@Composable
fun ServiceCategoriesSection(
    onCategoryClick: (Int) -> Unit
) {
    // SpaceBetween spreads the four fixed items across the width when they fit; if they are wider
    // than the row, LazyRow scrolls instead.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        item {
            // Each ServiceCategory…Item(onCategoryClick) call returns something that is then
            // invoked with the LazyItemScope receiver. That is how each entry emits its content
            // into this item.
            ServiceCategoryClothItem(onCategoryClick)(this)
        }
        item {
            ServiceCategoriesItem(onCategoryClick)(this)
        }
        item {
            ServiceCategoryAiItem(onCategoryClick)(this)
        }
        item {
            ServiceCategoryCalendarItem(onCategoryClick)(this)
        }
    }
}

/**
 * 首页分类
 * @param icon 图片资源
 * @param label 标题
 * @param color
 * @param iconSize 图标尺寸
 * @param onClick 点击事件
 */
@Composable
fun ServiceCategoryItem(
    icon: Painter,
    label: String,
    color: Color,
    iconSize: Dp = 32.dp,
    onClick: () -> Unit
) {
    // The whole column, icon and label together, is the tap target.
    Column(
        modifier = Modifier
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 圆形背景图标
        Box(
            modifier = Modifier
                .size(64.dp)
                .background(
                    color = color.copy(alpha = 0.2f),
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The icon is drawn at iconSize inside a fixed 64dp circle. The default 32dp leaves a
            // 16dp ring of the 20%-alpha tint on each side.
            Image(
                painter = icon,
                contentDescription = label,
                modifier = Modifier.size(iconSize),
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // 标题
        Text(
            text = label,
            style = MaterialTheme.typography.labelMedium,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * 颜色转换工具
 */
fun String.toColor(): Color {
    // A leading # is dropped, so #RRGGBB and RRGGBB parse the same way.
    val cleanHex = when {
        startsWith("#") -> substring(1)
        else -> this
    }

    // Six digits get an opaque FF alpha prefix, and eight are read as AARRGGBB; for example,
    // #336699 becomes 0xFF336699. Other lengths throw IllegalArgumentException, and non-hex
    // characters make toLong throw NumberFormatException.
    val colorLong = when (cleanHex.length) {
        6 -> "FF$cleanHex".toLong(16)
        8 -> cleanHex.toLong(16)
        else -> throw IllegalArgumentException("Invalid color: $this")
    }

    // Color(Long) reads the low 32 bits of the value as ARGB.
    return Color(colorLong)
}

/**
 * 获取天气图标
 * @param weatherText 天气描述
 * @return 对应的图标资源
 */
@Composable
fun getWeatherIcon(weatherText: String): ImageVector? {
    // The checks run in order and the first match wins. Text containing both 晴 and 多云, such as
    // 晴转多云, gets the sunny icon.
    return when {
        weatherText.contains("晴") -> Icons.Default.WbSunny
        weatherText.contains("多云") -> Icons.Default.Cloud
        weatherText.contains("阴") -> Icons.Default.FilterDrama
        weatherText.contains("雪") -> Icons.Default.AcUnit
        else -> null
    }
}

/**
 * 获取天气图标颜色
 * @param weatherText 天气描述
 * @return 对应的图标颜色
 */
@Composable
fun getWeatherIconColor(weatherText: String): Color {
    // The first three keywords are checked in the same order as in getWeatherIcon, with 雾 and 雨
    // added. Unmatched text gets the same tint as 晴.
    return when {
        weatherText.contains("晴") -> Color(0xFFFF9800)
        weatherText.contains("多云") -> Color(0xFF2196F3)
        weatherText.contains("阴") -> Color(0xFF9E9E9E)
        weatherText.contains("雾") -> Color(0xFF607D8B)
        weatherText.contains("雨") -> Color(0xFF03A9F4)
        weatherText.contains("雪") -> Color(0xFF00BCD4)
        else -> Color(0xFFFF9800) // 默认颜色
    }
}

/**
 * 首页预览
 */
@Preview(showBackground = true)
@Composable
fun HomeScreenPreview() {
    // Only the two required callbacks are supplied, so every other parameter takes its default and
    // the preview renders Home() with an empty list.
    AppTheme {
        HomeScreen(
            onCategoryClick = {},
            onPostClick = {}
        )
    }
}
