/*
 * Builds the chat screen and its image upload flow around a modal navigation drawer. Chat and
 * settings state are collected from the two view models. The chat state, the view model, the
 * coroutine scope and the drawer state go to the drawer, the top bar and the content. A bottom
 * sheet offers camera or gallery, and each choice either launches the picker or first shows a
 * permission explanation dialog. Picked images reach the view model through its onImageSelected
 * method. A separate dropdown lets the user switch among model names and truncates long ones.
 */
package org.solvarix.dress.chatcat.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.solvarix.dress.chatcat.di.AppModule
import org.solvarix.dress.chatcat.viewmodel.ChatViewModel
import org.solvarix.dress.chatcat.viewmodel.SettingsViewModel
import org.solvarix.dress.features.components.dialog.PermissionExplanationDialog
import org.solvarix.dress.features.components.dialog.PermissionExplanationManager
import org.solvarix.dress.features.components.image.rememberImagePicker
import org.solvarix.dress.features.components.modal.ImageUploadBottomSheet
import org.solvarix.dress.showToast

@OptIn(
    ExperimentalMaterial3Api::class
)
@Composable
fun ChatScreen(
    viewModel: ChatViewModel,
    settingsViewModel: SettingsViewModel,
    onNavigateToSettings: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Collected as Compose state, so each new emission recomposes the screen and passes the fresh
    // chat state to the drawer, top bar and content.
    val uiState by viewModel.uiState.collectAsState()
    // Collected here, but it is not read anywhere else in this function.
    val settingsState by settingsViewModel.uiState.collectAsState()

    // 创建Drawer状态
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    // Handed to the drawer and the top bar together with drawerState, so they work with the same
    // scope and drawer instance.
    val scope = rememberCoroutineScope()

    // 权限和图片选择相关状态：是否已展示过存储权限说明
    val storagePermissionGranted = remember {
        // Read only on first composition, because remember keeps the value. The storage dialog's
        // confirm therefore sets this state itself as well as calling markAsShown with the same
        // key, so the next gallery tap launches directly.
        mutableStateOf(PermissionExplanationManager.hasShownExplanation("storage_permission"))
    }

    // 多图片选择
    val imagePickerHandler = rememberImagePicker(
        onImagesSelected = { bitmaps ->
            // 处理多张图片选择，但当前只取第一张进行发送
            bitmaps.firstOrNull()?.let { bitmap ->
                viewModel.onImageSelected(bitmap)
            }
        },
        onError = { error ->
            // 图片选择失败处理
            showToast("图片选择失败: $error")
        }
    )

    // 权限说明对话框状态
    var showCameraPermissionExplanation by remember { mutableStateOf(false) }
    // Both dialog flags are set to true only by the bottom sheet's clicks. Each dialog's confirm
    // or dismiss resets its own flag.
    var showStoragePermissionExplanation by remember { mutableStateOf(false) }

    // 底部Sheet状态
    var showImagePickerBottomSheet by remember { mutableStateOf(false) }

    // 图片选择底部Sheet
    ImageUploadBottomSheet(
        isVisible = showImagePickerBottomSheet,
        title = "选择图片",
        onCameraClick = {
            if (imagePickerHandler.hasCameraPermission()) {
                // The camera opens directly when the picker handler reports permission.
                imagePickerHandler.launchCamera()
            } else {
                // Without camera permission, the explanation dialog opens instead, and its confirm
                // then launches the camera.
                showCameraPermissionExplanation = true
            }
        },
        onGalleryClick = {
            if (storagePermissionGranted.value) {
                // This gate depends only on whether the explanation was shown before, not on a
                // runtime permission check.
                imagePickerHandler.launchGallery()
            } else {
                // The first gallery tap shows the explanation dialog, and later taps skip it once
                // it has been confirmed.
                showStoragePermissionExplanation = true
            }
        },
        onDismiss = {
            showImagePickerBottomSheet = false
        }
    )

    // 相机权限说明对话框
    PermissionExplanationDialog(
        isVisible = showCameraPermissionExplanation,
        permissionType = "相机权限",
        customMessage = "方便您拍照并发送给AI顾问",
        onConfirm = {
            showCameraPermissionExplanation = false
            imagePickerHandler.launchCamera()
        },
        onDismiss = { showCameraPermissionExplanation = false }
    )

    // 存储权限说明对话框
    PermissionExplanationDialog(
        isVisible = showStoragePermissionExplanation,
        permissionType = "存储权限",
        customMessage = "方便您从相册选择图片发送给AI顾问",
        onConfirm = {
            showStoragePermissionExplanation = false
            storagePermissionGranted.value = true
            PermissionExplanationManager.markAsShown("storage_permission")
            imagePickerHandler.launchGallery()
        },
        onDismiss = { showStoragePermissionExplanation = false }
    )

    // 语言管理器实例
    val languageManager = AppModule.languageManager

    // 主界面
    ModalNavigationDrawer(
        drawerContent = {
            ChatScreenDrawer(uiState = uiState, viewModel = viewModel, scope = scope, drawerState = drawerState, languageManager = languageManager, onNavigateToSettings = onNavigateToSettings)
        },
        modifier = modifier,
        drawerState = drawerState
    ) {
        // The content receives paddingValues so it is laid out clear of the top bar. Its callback
        // opens the image sheet declared above.
        Scaffold(
            topBar = {
                ChatScreenTopBar(languageManager = languageManager, uiState = uiState, scope = scope, drawerState = drawerState, viewModel = viewModel)
            }
        ) { paddingValues ->
            ChatScreenContent(uiState, viewModel, languageManager, { showImagePickerBottomSheet = true }, paddingValues)
        }


    }
}

// 模型快捷切换下拉框
@Composable
fun ModelSelectionDropdown(
    availableModels: List<String>,
    selectedModel: String,
    onModelSelected: (String) -> Unit,
) {
    // Kept per dropdown instance, so the menu starts closed after this composable leaves and
    // re-enters composition.
    val expanded = remember { mutableStateOf(false) }
    Box {
        IconButton(
            onClick = { expanded.value = true },
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shows at most 12 characters, so a 16-character name such as "abcdefghijklmnop"
                // becomes "abcdefghijkl...", while a 12-character name appears unchanged.
                Text(
                    text = selectedModel.take(12) + if (selectedModel.length > 12) "..." else "",
                )
                Icon(Icons.Default.ArrowDropDown, "Select Model")
            }
        }
        // Placed in the same Box as the button, so the menu is positioned against it.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
        ) {
            // A pick reports the name and closes the menu. The label changes only when the caller
            // passes a new selectedModel.
            availableModels.forEach { modelName ->
                DropdownMenuItem(
                    text = {
                        ModelItemText(modelName)
                    },
                    onClick = {
                        onModelSelected(modelName)
                        expanded.value = false
                    }
                )
            }
        }
    }
}
