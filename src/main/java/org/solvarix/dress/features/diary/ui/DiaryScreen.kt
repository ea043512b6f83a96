/*
 * Renders the daily outfit diary page. It shows a seven-day week strip for choosing a date, above
 * a panel that either shows that date's photo or offers camera and gallery buttons to add one.
 * DiaryRoute collects the view model's state, seeds it with today's date once, and passes
 * callbacks that forward each user action to the view model. DiaryScreen holds no diary data of
 * its own and only draws the state it receives, apart from two local flags for the permission
 * explanation dialogs. Picker launches first check the permission, and when it is missing an
 * explanation dialog is shown whose confirm button performs the launch. The delete confirmation
 * dialog is drawn by the route, outside the screen, from fields in the state.
 */
package org.solvarix.dress.features.diary.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.cancel
import quarito.composeapp.generated.resources.ok
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.showToast
import org.solvarix.dress.features.components.dialog.MsgConfirmDialog
import org.solvarix.dress.features.components.dialog.PermissionExplanationDialog
import org.solvarix.dress.features.components.image.rememberImagePicker
import org.solvarix.dress.features.diary.viewmodel.DiaryUiState
import org.solvarix.dress.features.diary.viewmodel.DiaryViewModel
import java.time.DayOfWeek

/**
 * Binds DiaryScreen to a DiaryViewModel obtained from Koin by default, so a caller can pass its
 * own model instead.
 */
@Composable
fun DiaryRoute(
    model: DiaryViewModel = koinViewModel<DiaryViewModel>()
) {
    // Recomposes whenever the view model publishes a new state; everything drawn below reads from
    // this one snapshot.
    val state by model.uiState.collectAsState()

    // 组件首次加载时初始化当前日期
    LaunchedEffect(Unit) {
        // Keyed on Unit, this effect runs only when the route enters composition, not on
        // recomposition. Each time the page is opened, the selected date is therefore set to today
        // in the device's time zone, while later date taps are left alone.
        val todayDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
        model.onDateChange(todayDate)
    }

    // Each lambda only forwards to the view model, so the screen itself stays stateless.
    DiaryScreen(
        state = state,
        onBack = { model.navigateBack() },
        onImageSelected = { imageBitmap -> model.onImageSelected(imageBitmap) },
        onDeletePhoto = { model.onDeletePhoto() },
        onNavigateToHistory = { model.navigateToHistory() },
        onDateSelected = { date -> model.onDateChange(date) }
    )

    // The dialog needs both the pending-delete flag and a non-null diaryId, so with no saved entry
    // nothing is drawn even if the flag is set. Confirming calls deleteItem, while both the
    // negative button and an outside dismissal only hide the dialog.
    if (state.showDeleteDialog && state.diaryId != null) {
        MsgConfirmDialog(
            title = "删除",
            message = "确认删除吗",
            positiveText = stringResource(Res.string.ok),
            negativeText = stringResource(Res.string.cancel),
            onConfirm = { model.deleteItem() },
            onDismiss = { model.hideDeleteDialog() },
            onDismissDialogue = { model.hideDeleteDialog() }
        )
    }
}

/**
 * Every parameter has a default, so the layout can be rendered with an empty DiaryUiState and
 * no-op callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiaryScreen(
    state: DiaryUiState = DiaryUiState(),
    onBack: () -> Unit = {},
    onImageSelected: (ImageBitmap) -> Unit = { _ -> },
    onDeletePhoto: () -> Unit = {},
    onNavigateToHistory: () -> Unit = {},
    onDateSelected: (LocalDate) -> Unit = {}
) {
    // 获取当前日期
    val currentSystemZone = remember { TimeZone.currentSystemDefault() }
    // Remembered without keys, today is computed once while this screen stays in composition. It
    // is then reused both to mark the today cell and as the fallback when the state has no
    // selected date.
    val todayDate = remember { Clock.System.now().toLocalDateTime(currentSystemZone).date }
    
    // 使用从ViewModel传入的选中日期，如果没有则使用今天
    val selectedDate = state.selectedDate ?: todayDate
    
    // 计算本周的日期（周一到周日）
    val weekDates = remember(selectedDate) {
        // Recomputed only when selectedDate changes. For a Thursday selection the start is the
        // Monday three days earlier, and offsets 0 through 6 then give the seven cells Monday to
        // Sunday.
        val startOfWeek = calculateStartOfWeek(selectedDate)
        (0..6).map { startOfWeek.plus(it, DateTimeUnit.DAY) }
    }

    // 多平台图片选择器集成
    val pickerState = rememberImagePicker(
        onImagesSelected = { images ->
            // 取第一个图片
            val imageBitmap = images.firstOrNull()
            if (imageBitmap != null) {
                // Only the first returned image is used and an empty result is ignored without
                // feedback, while picker errors surface as a toast.
                onImageSelected(imageBitmap)
            }
        },
        onError = { error ->
            showToast("图片选择失败: $error")
        }
    )

    // 权限说明弹窗状态管理
    var showCameraPermissionDialog by remember { mutableStateOf(false) }
    // Both flags live only in this composable and survive recomposition through remember. Each
    // dialog clears its own flag before launching, so it closes whether it is confirmed or
    // dismissed.
    var showStoragePermissionDialog by remember { mutableStateOf(false) }

    // 相机权限说明弹窗
    PermissionExplanationDialog(
        show = showCameraPermissionDialog,
        title = "相机权限",
        message = "方便您拍照记录每日穿搭",
        onConfirm = {
            showCameraPermissionDialog = false
            pickerState.launchCamera()
        },
        onDismiss = {
            showCameraPermissionDialog = false
        }
    )

    // 相册权限说明弹窗
    PermissionExplanationDialog(
        show = showStoragePermissionDialog,
        title = "存储权限",
        message = "方便您从相册选择穿搭照片",
        onConfirm = {
            showStoragePermissionDialog = false
            pickerState.launchGallery()
        },
        onDismiss = {
            showStoragePermissionDialog = false
        }
    )

    // The top bar holds the back and history actions, and the body stacks the week selector above
    // the photo panel with 24 dp between them.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("今日穿搭") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "返回"
                        )
                    }
                },
                actions = {
                    IconButton(onClick = onNavigateToHistory) {
                        Icon(
                            imageVector = Icons.Default.DateRange,
                            contentDescription = "历史记录"
                        )
                    }
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 日历（周日历）卡片
            WeekDaySelector(
                weekDates = weekDates,
                selectedDate = selectedDate,
                todayDate = todayDate,
                onDateSelected = { date -> 
                    onDateSelected(date)
                }
            )

            // 照片上传区域
            PhotoUploadArea(
                state = state,
                onTakePhoto = { 
                    if (pickerState.hasCameraPermission()) {
                        // When the camera permission is already held, the camera opens at once.
                        // Otherwise the explanation dialog is shown first, and its confirm button
                        // makes the same launchCamera call.
                        pickerState.launchCamera()
                    } else {
                        showCameraPermissionDialog = true
                    }
                },
                onPickGallery = { 
                    if (pickerState.hasStoragePermission()) {
                        // This follows the camera pattern: launch directly when the storage
                        // permission is held, otherwise go through the storage explanation dialog.
                        pickerState.launchGallery()
                    } else {
                        showStoragePermissionDialog = true
                    }
                },
                onDeletePhoto = { onDeletePhoto() },
            )


        }
    }
}

/**
 * 计算指定日期所在周的周一
 */
private fun calculateStartOfWeek(date: LocalDate): LocalDate {
    // Steps back one day at a time until Monday, so the loop runs at most six times: a Monday is
    // returned unchanged and a Sunday goes back six days. Weeks here therefore always start on
    // Monday.
    var currentDate = date
    // 向前查找到周一
    while (currentDate.dayOfWeek != DayOfWeek.MONDAY) {
        currentDate = currentDate.minus(1, DateTimeUnit.DAY)
    }
    return currentDate
}

/**
 * 格式化日期为 月-日 格式，带前导零
 */
private fun formatDateForDisplay(date: LocalDate): String {
    // padStart adds a zero only to single-digit values, so month 3 and day 5 become "03-05" while
    // month 12 and day 25 stay "12-25".
    val month = date.monthNumber.toString().padStart(2, '0')
    val day = date.dayOfMonth.toString().padStart(2, '0')
    return "$month-$day"
}

/**
 * 中文周几显示
 */
private fun getWeekDayName(dayOfWeek: DayOfWeek): String {
    // Gives the Chinese short label shown on the top line of each week cell.
    return when(dayOfWeek) {
        DayOfWeek.MONDAY -> "周一"
        DayOfWeek.TUESDAY -> "周二"
        DayOfWeek.WEDNESDAY -> "周三"
        DayOfWeek.THURSDAY -> "周四"
        DayOfWeek.FRIDAY -> "周五"
        DayOfWeek.SATURDAY -> "周六"
        DayOfWeek.SUNDAY -> "周日"
        else -> ""
    }
}


/**
 * Draws one tappable cell for each entry of weekDates and keeps no selection of its own. The
 * highlight moves only after the caller passes the new selectedDate back in response to
 * onDateSelected.
 */
@Composable
private fun WeekDaySelector(
    weekDates: List<LocalDate>,
    selectedDate: LocalDate,
    todayDate: LocalDate,
    onDateSelected: (LocalDate) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        weekDates.forEach { date ->
            val isSelected = date == selectedDate
            // Selection and today are checked separately, so one cell can be both; it then uses
            // the selected colours and reads "今天" instead of its date.
            val isToday = date == todayDate
            
            // weight(1f) splits the row evenly among the cells after the 8 dp gaps. The selected
            // cell gets primary colours and 6 dp tonal elevation, while the others stay flat on
            // the surface variant colour.
            Surface(
                onClick = { onDateSelected(date) },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                color = if (isSelected) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.surfaceVariant
                },
                contentColor = if (isSelected) {
                    MaterialTheme.colorScheme.onPrimary
                } else {
                    MaterialTheme.colorScheme.onSurface
                },
                tonalElevation = if (isSelected) 6.dp else 0.dp
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(72.dp)
                        .padding(vertical = 8.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = getWeekDayName(date.dayOfWeek),
                        style = MaterialTheme.typography.labelMedium
                    )
                    // The today cell shows "今天" in place of its MM-DD label.
                    Text(
                        text = if (isToday) "今天" else formatDateForDisplay(date),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
    }
}

/**
 * Chooses between a preview of the current photo with a delete button and an empty placeholder
 * with capture buttons, using only the image fields of the state.
 */
@Composable
private fun PhotoUploadArea(
    state: DiaryUiState,
    onTakePhoto: () -> Unit,
    onPickGallery: () -> Unit,
    onDeletePhoto: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.1f),
        border = BorderStroke(2.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))
    ) {
        // A photo counts as present when a local bitmap exists or the network URL is non-null and
        // non-empty. An empty URL string therefore falls through to the placeholder.
        if (state.selectedImage != null || (state.networkImageUrl != null && state.networkImageUrl.isNotEmpty())) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // 显示本地选择的图片或网络图片
                if (state.selectedImage != null) {
                    // A locally picked bitmap takes precedence over the network URL, so a new pick
                    // is shown even while a saved URL is still set. Otherwise Coil loads the URL,
                    // and a load failure is only printed to the console, with no retry or fallback
                    // image here.
                    Image(
                        bitmap = state.selectedImage,
                        contentDescription = "今日穿搭照片",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else if (state.networkImageUrl != null && state.networkImageUrl.isNotEmpty()) {
                    // 显示网络图片 (使用Coil加载)
                    AsyncImage(
                        model = state.networkImageUrl,
                        contentDescription = "今日穿搭照片",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        onError = { error ->
                            println("网络图片加载失败: ${error.result.throwable}")
                        }
                    )
                }
                
                // Declared after the image inside the Box, the delete button is drawn on top of
                // the image in the top-right corner. It appears for both local and network photos
                // and only calls onDeletePhoto.
                IconButton(
                    onClick = onDeletePhoto,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(12.dp)
                        .background(MaterialTheme.colorScheme.errorContainer, CircleShape)
                ) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = "删除照片",
                        tint = MaterialTheme.colorScheme.onErrorContainer
                    )
                }
            }
        } else {
            // The placeholder is shown when there is neither a bitmap nor a usable URL, with the
            // icon, hint and buttons centred vertically.
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Icon(
                    Icons.Default.CameraAlt,
                    contentDescription = "拍照",
                    modifier = Modifier.size(64.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    "上传今日穿搭照片",
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top
                ) {
                    // One shared width keeps both buttons at 120 dp, so the centred pair stays
                    // symmetric.
                    val actionWidth = 120f
                    // Both buttons are disabled while isUploading is true, so no new capture can
                    // start during an upload. The flag has no visible effect once a photo is
                    // shown, because these buttons exist only in the placeholder branch.
                    Button(
                        onClick = onTakePhoto,
                        modifier = Modifier.width(actionWidth.dp),
                        enabled = !state.isUploading
                    ) {
                        Text(
                            text = "拍照",
                            color = MaterialTheme.colorScheme.onPrimary
                        )
                    }
                    OutlinedButton(
                        onClick = onPickGallery,
                        modifier = Modifier.width(actionWidth.dp),
                        enabled = !state.isUploading
                    ) {
                        Text(text = "从相册选择")
                    }
                }
            }
        }
    }
}
