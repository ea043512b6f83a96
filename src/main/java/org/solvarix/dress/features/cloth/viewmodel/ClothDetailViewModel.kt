/*
 * Keeps the state of a single cloth item's detail screen in one StateFlow and changes it in reply
 * to UI events, always by replacing the whole value with a modified copy. The item is fetched
 * through ClothRepository, and each edit follows one pattern: with no loaded item id the change is
 * only applied locally and a success toast is shown; with an id, an edit request is sent through
 * ResultHandler, and the local copy changes only when the response code is 200, otherwise the
 * server message is shown. The generic option and input dialogs first record a target string, and
 * the matching confirm method chooses the field and repository call from that string, so an open
 * call must come before its confirm.
 */
package org.solvarix.dress.features.cloth.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.cloth.model.ClothStatus
import org.solvarix.dress.features.cloth.service.ClothRepository
import org.solvarix.dress.features.cloth.ui.ClothDetailUiState
import org.solvarix.dress.features.cloth.ui.CommonOption
import org.solvarix.dress.features.common.viewmodel.BaseViewModel
import org.solvarix.dress.features.model.response.NetworkResponse
import org.solvarix.dress.features.model.result.asResult
import org.solvarix.dress.features.model.result.ResultHandler
import org.solvarix.dress.showToast

/**
 * The repository is the only data source here; the navigator and app state are just passed on to
 * BaseViewModel.
 */
class ClothDetailViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val clothRepository: ClothRepository
) : BaseViewModel(navigator, appState) {

    /**
     * Each update reads the current value and writes back a copy, so every field not named in
     * copy() keeps its present value.
     */
    private val _uiState = MutableStateFlow(ClothDetailUiState())
    /**
     * Read-only view for the screen; only this class can write the state.
     */
    val uiState: StateFlow<ClothDetailUiState> = _uiState.asStateFlow()

    fun loadClothDetail(clothId: Long) {
        // Loading only clears an old error and does not set isLoading; success stores the item and
        // copies its remark into notes, using an empty string when the remark is null, so the
        // notes field starts from the saved remark.
        ResultHandler.handleResultWithData(
            viewModelScope,
            clothRepository.getClothById(clothId).asResult(),
            onLoading = { _uiState.value = _uiState.value.copy(error = null) },
            onSuccess = { cloth ->
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    clothDetail = cloth,
                    notes = cloth.remark ?: ""
                )
            },
            onError = { message, _ ->
                _uiState.value = _uiState.value.copy(isLoading = false, error = message)
            }
        )
    }

    /**
     * Only toggles the flag for the "more" dialog; deleteCloth also closes it after a successful
     * delete.
     */
    fun onShowMoreDialog(show: Boolean) {
        _uiState.value = _uiState.value.copy(showMoreDialog = show)
    }

    /**
     * Changes only the local notes text; nothing is sent to the server here, because remark edits
     * are saved through confirmInputDialog.
     */
    fun updateNotes(notes: String) {
        _uiState.value = _uiState.value.copy(notes = notes)
    }

    fun createOutfit() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                isCreatingOutfit = true
            )

            // 模拟创建搭配的操作
            try {
                // Waits one second to stand in for the outfit request; no repository call is made.
                delay(1000)

                _uiState.value = _uiState.value.copy(
                    isCreatingOutfit = false,
                )
            } catch (e: Exception) {
                // Uses the exception message as the error, or a fixed fallback text when the
                // message is null.
                _uiState.value = _uiState.value.copy(
                    isCreatingOutfit = false,
                    error = e.message ?: "创建搭配失败"
                )
            }
        }
    }

    /**
     * Resets only the error field and leaves the loaded item and the dialog flags as they are.
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    fun showCategoryDialog() {
        // The category dialog is shown on loading, success and error alike; only success replaces
        // availableCategories, so after an error the dialog shows the list that was stored before,
        // which is empty until a load has succeeded.
        ResultHandler.handleResultWithData(
            viewModelScope,
            clothRepository.getAllCategories().asResult(),
            onLoading = {
                _uiState.value = _uiState.value.copy(showCategoryDialog = true)
            },
            onSuccess = { categoryList ->
                _uiState.value = _uiState.value.copy(
                    showCategoryDialog = true,
                    availableCategories = categoryList
                )
            },
            onError = { _, _ ->
                _uiState.value = _uiState.value.copy(
                    showCategoryDialog = true
                )
            }
        )
    }

    /**
     * Hides the dialog without changing the category list already fetched.
     */
    fun hideCategoryDialog() {
        _uiState.value = _uiState.value.copy(showCategoryDialog = false)
    }

    /**
     * categoryId defaults to null, so a call that passes only a name, for example
     * selectCategory("Coats"), always takes the local-only path below.
     */
    fun selectCategory(categoryName: String, categoryId: Long? = null) {
        val clothId = _uiState.value.clothDetail?.id

        // Both ids are needed for the request; if either is missing, only the displayed category
        // text changes and no request is sent.
        if (clothId == null || categoryId == null) {
            // 如果获取不到必要信息，仅更新本地状态
            _uiState.value = _uiState.value.copy(
                showCategoryDialog = false,
                clothDetail = _uiState.value.clothDetail?.copy(categoryDesc = categoryName)
            )
            // The success toast is shown here even though the server was not told.
            showToast("分类修改成功")
            return
        }

        // The dialog is closed before the request starts, so it stays closed whether the request
        // succeeds or fails.
        _uiState.value = _uiState.value.copy(
            showCategoryDialog = false
        )

        // The new category text is written only when the response code is 200; any other code or
        // an error leaves the old category in place.
        ResultHandler.handleResult(
            viewModelScope,
            clothRepository.editClothCategory(clothId, categoryId).asResult(),
            onLoading = { },
            onSuccess = { response ->
                if (response.code == 200) {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        showCategoryDialog = false,
                        clothDetail = _uiState.value.clothDetail?.copy(categoryDesc = categoryName)
                    )
                } else {
                    // Resets isLoading and keeps the current category; the message from the
                    // response is shown, or a fixed fallback when it is null.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                    )
                    showToast(response.msg ?: "修改失败")
                }
            },
            onError = { error, _ ->
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                )
                showToast(error)
            }
        )
    }

    fun showColorDialog() {
        _uiState.value = _uiState.value.copy(showColorDialog = true)
    }

    fun hideColorDialog() {
        _uiState.value = _uiState.value.copy(showColorDialog = false)
    }

    /**
     * Does nothing when no item is loaded, because the request needs the item id.
     */
    fun deleteCloth() {
        val clothId = _uiState.value.clothDetail?.id ?: return
        ResultHandler.handleResult(
            viewModelScope,
            clothRepository.deleteCloth(clothId).asResult(),
            onLoading = {
            },
            onSuccess = {
                if (it.code == 200) {
                    // Closing the dialog first keeps the "more" dialog state clean if this view
                    // model is shown again.
                    onShowMoreDialog(false)
                    showToast("删除成功")
                    // Returns with refresh set to true so the previous screen can reload its list
                    // without the deleted item.
                    navigateBack(mapOf("refresh" to true))
                } else {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                    )
                    showToast(it.msg ?: "修改失败")
                }
            },
            onError = { error, _ ->
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                )
                showToast(error)
            }
        )
    }

    /**
     * For example, ids [4, 7, 9, 12] are cut to [4, 7, 9], and that trimmed list is both sent and
     * stored.
     */
    fun selectColors(colorIds: List<Long>) {
        val limitedColors = colorIds.take(3) // 限制最多3个颜色
        val clothId = _uiState.value.clothDetail?.id

        // Unlike selectCategory, only the item id is checked here; an empty color list still goes
        // to the server.
        if (clothId == null) {
            // 如果获取不到必要信息，仅更新本地状态
            _uiState.value = _uiState.value.copy(
                showColorDialog = false,
                clothDetail = _uiState.value.clothDetail?.copy(colorIds = limitedColors)
            )
            showToast("颜色修改成功")
            return
        }

        // The color dialog closes only when the response code is 200; on a failure code or an
        // error it stays open so the user can try again.
        ResultHandler.handleResult(
            viewModelScope,
            clothRepository.editClothColor(clothId, limitedColors).asResult(),
            onLoading = { },
            onSuccess = { response ->
                if (response.code == 200) {
                    // Stores the trimmed list, so the local colors match what was sent.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        showColorDialog = false,
                        clothDetail = _uiState.value.clothDetail?.copy(colorIds = limitedColors)
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                    )
                    showToast(response.msg ?: "修改失败")
                }
            },
            onError = { error, _ ->
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                )
                showToast(error)
            }
        )
    }

    /**
     * target selects which field confirmCommonOptionDialog will edit, and preselectedIds are the
     * options ticked when the dialog opens.
     */
    fun openCommonOptionDialog(
        title: String,
        options: List<CommonOption>,
        isMulti: Boolean,
        target: String,
        preselectedIds: Set<Long> = emptySet()
    ) {
        // All dialog settings are written in a single copy, so the UI never sees a dialog with a
        // new title but old options.
        _uiState.value = _uiState.value.copy(
            showCommonOptionDialog = true,
            commonDialogTitle = title,
            commonDialogOptions = options,
            commonDialogIsMulti = isMulti,
            commonDialogTarget = target,
            commonSelectedIds = preselectedIds
        )
    }

    /**
     * Only hides the dialog; the title, options, target and selection stay stored until the next
     * open call.
     */
    fun closeCommonOptionDialog() {
        _uiState.value = _uiState.value.copy(
            showCommonOptionDialog = false
        )
    }

    /**
     * Every edit value is worked out from the state captured at this moment, before any request
     * runs.
     */
    fun confirmCommonOptionDialog(selectedIds: Set<Long>) {
        val current = _uiState.value
        val selectedOptions = current.commonDialogOptions
            .filter { it.id in selectedIds }
        // Labels of the chosen options joined with "、", e.g. ids {2, 5} with labels A and B give
        // "A、B"; only the status lookup uses this text.
        val selectedValues = selectedOptions.joinToString("、") { it.label }
        // For the status target, the id comes from looking up the joined label text with
        // ClothStatus.fromLabel, or 0 when the lookup gives null; two chosen labels are looked up
        // as one joined string. The local copy below stores the first selected id instead.
        val statusId = if (current.commonDialogTarget == "status") ClothStatus.fromLabel(selectedValues)?.id ?: 0L else 0L
        // Both branches of the elvis give the first selected id; an empty selection, or any other
        // target, gives 0.
        val purchaseChannelId =
            if (current.commonDialogTarget == "purchaseChannel" && selectedIds.isNotEmpty()) current.commonDialogOptions.firstOrNull { it.id == selectedIds.first() }?.id
                ?: selectedIds.first() else 0L
        val materialId =
            if (current.commonDialogTarget == "material" && selectedIds.isNotEmpty()) current.commonDialogOptions.firstOrNull { it.id == selectedIds.first() }?.id
                ?: selectedIds.first() else 0L
        // Like the material and channel ids, this is 0 unless the target matches and something is
        // selected.
        val thicknessId =
            if (current.commonDialogTarget == "thickness" && selectedIds.isNotEmpty()) selectedIds.first() else 0L
        // Seasons are the only multi-value field, so the whole selection is sent in the set's
        // iteration order.
        val seasonIds = if (current.commonDialogTarget == "season") selectedIds.toList() else emptyList()
            // An empty selection gives 0, the value sent to the server for it. With several ids
            // picked, only the first one in the set's iteration order is kept.
            val updatedCloth = when (current.commonDialogTarget) {
                "season" -> current.clothDetail?.copy(seasonIds = seasonIds)
                "thickness" -> current.clothDetail?.copy(thicknessId = selectedIds.firstOrNull() ?: 0L)
                "status" -> current.clothDetail?.copy(status = selectedIds.firstOrNull() ?: 0L)
                "purchaseChannel" -> current.clothDetail?.copy(sourceId = selectedIds.firstOrNull() ?: 0L)
                "material" -> current.clothDetail?.copy(materialId = selectedIds.firstOrNull() ?: 0L)
                else -> current.clothDetail
            }

        // Only these five targets have a server call; any other target skips this block and is
        // applied locally at the end.
        when (current.commonDialogTarget) {
                "thickness", "season", "status", "purchaseChannel", "material" -> {
                    // With no loaded item id, the edit cannot be sent, so the else branch updates
                    // only the local state.
                    val clothId = current.clothDetail?.id
                    if (clothId != null) {
                        ResultHandler.handleResult(
                            viewModelScope,
                            getEditClothFlow(
                                clothId = clothId,
                                targetType = current.commonDialogTarget,
                                value = statusId,
                                seasonIds = seasonIds,
                                thicknessId = thicknessId,
                                materialId = materialId,
                                sourceId = purchaseChannelId
                            ).asResult(),
                            onLoading = { },
                            onSuccess = { response ->
                                if (response.code == 200) {
                                    // Builds on the state as it is now, so other changes made
                                    // while the request was running are kept; the cloth is the
                                    // one confirmed here with the edit applied.
                                    _uiState.value = _uiState.value.copy(
                                        isLoading = false,
                                        showCommonOptionDialog = false,
                                        clothDetail = updatedCloth,
                                        commonSelectedIds = selectedIds
                                    )
                                } else {
                                    // The dialog stays open and the item is not changed, so the
                                    // user can pick again.
                                    _uiState.value = _uiState.value.copy(
                                        isLoading = false,
                                    )
                                    showToast(response.msg ?: "修改失败")
                                }
                            },
                            onError = { error, _ ->
                                _uiState.value = _uiState.value.copy(
                                    isLoading = false,
                                )
                                showToast(error)
                            })
                        // Returns so the final local update below does not apply the edit before
                        // the server has accepted it.
                        return
                    } else {
                        // 如果获取不到clothId，仅更新本地状态
                        _uiState.value = current.copy(
                            showCommonOptionDialog = false,
                            clothDetail = updatedCloth,
                            commonSelectedIds = selectedIds
                        )
                        // Shows the field-specific success text even though nothing was sent.
                        showToast(getSuccessMessage(current.commonDialogTarget))
                        return
                    }

                }
            }

        // Reached only for targets outside the five above; the edit is applied locally with no
        // request.
        _uiState.value = current.copy(
            showCommonOptionDialog = false,
            commonSelectedIds = selectedIds,
            clothDetail = updatedCloth
        )
    }

    /**
     * Only the argument that matches targetType is used: value for status, seasonIds for season,
     * and so on. The other arguments are ignored.
     */
    private fun getEditClothFlow(
        clothId: Long,
        targetType: String,
        value: Long,
        seasonIds: List<Long> = emptyList(),
        thicknessId: Long = 0L,
        materialId: Long = 0L,
        sourceId: Long = 0L
    ): Flow<NetworkResponse<Boolean>> {
        // The exception branch is not reached from confirmCommonOptionDialog, which calls this
        // only for the five listed targets.
        return when (targetType) {
            "thickness" -> clothRepository.editClothThickness(clothId, thicknessId)
            "season" -> clothRepository.editClothSeason(clothId, seasonIds)
            "status" -> clothRepository.editClothStatus(clothId, value)
            "purchaseChannel" -> clothRepository.editClothPurchaseChannel(clothId, sourceId)
            "material" -> clothRepository.editClothMaterial(clothId, materialId)
            else -> throw IllegalArgumentException("Unsupported target type: $targetType")
        }
    }

    /**
     * Gives the toast text for local-only edits; an unknown target gets the general success text.
     */
    private fun getSuccessMessage(targetType: String): String {
        return when (targetType) {
            "purchaseChannel" -> "购买渠道修改成功"
            "season" -> "季节修改成功"
            "material" -> "材质修改成功"
            "thickness" -> "厚度修改成功"
            "status" -> "状态修改成功"
            else -> "修改成功"
        }
    }

    /**
     * type and maxLength are only stored for the dialog to use; this class does not check the
     * entered text against them.
     */
    fun openInputDialog(
        title: String,
        type: String,
        target: String,
        initial: String = "",
        maxLength: Int = 200
    ) {
        _uiState.value = _uiState.value.copy(
            showInputDialog = true,
            inputDialogTitle = title,
            inputDialogType = type,
            inputDialogTarget = target,
            inputDialogInitialValue = initial,
            inputDialogMaxLength = maxLength
        )
    }

    fun closeInputDialog() {
        _uiState.value = _uiState.value.copy(
            showInputDialog = false
        )
    }

    /**
     * Works like confirmCommonOptionDialog, but for free-text fields, and keeps notes in step with
     * the remark.
     */
    fun confirmInputDialog(value: String) {
        val current = _uiState.value
        // The text is stored unchanged; for example, price is kept as the string the user typed.
        val updatedCloth = when (current.inputDialogTarget) {
            "brandName" -> current.clothDetail?.copy(brandName = value)
            "price" -> current.clothDetail?.copy(price = value)
            "buyTime" -> current.clothDetail?.copy(buyTime = value)
            "remark" -> current.clothDetail?.copy(remark = value)
            else -> current.clothDetail
        }
        // Only these four targets are saved to the server; any other target falls through to the
        // local update at the end.
        when (current.inputDialogTarget) {
            "remark", "brandName", "price", "buyTime" -> {
                val clothId = current.clothDetail?.id
                if (clothId != null) {
                    ResultHandler.handleResult(
                        viewModelScope,
                        getEditClothInputFlow(
                            clothId = clothId,
                            targetType = current.inputDialogTarget,
                            value = value
                        ).asResult(),
                        onLoading = { },
                        onSuccess = { response ->
                            if (response.code == 200) {
                                // Builds on the state captured at confirm time, not the current
                                // one, so state changes made while the request was running are
                                // replaced by this copy.
                                _uiState.value = current.copy(
                                    isLoading = false,
                                    showInputDialog = false,
                                    clothDetail = updatedCloth,
                                    notes = if (current.inputDialogTarget == "remark") value else current.notes
                                )
                            } else {
                                _uiState.value = _uiState.value.copy(
                                    isLoading = false,
                                )
                                showToast(response.msg ?: "修改失败")
                            }
                        },
                        onError = { error, _ ->
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                            )
                            showToast(error)
                        })
                    // Returns so the edit is not also applied by the final local update.
                    return
                } else {
                    // 如果获取不到clothId，仅更新本地状态
                    _uiState.value = current.copy(
                        showInputDialog = false,
                        clothDetail = updatedCloth,
                        notes = if (current.inputDialogTarget == "remark") value else current.notes
                    )
                    // Success text for a local-only edit, picked by target.
                    showToast(getInputSuccessMessage(current.inputDialogTarget))
                    return
                }
            }
        }

        // Reached only for targets with no server call; when the target is remark, notes is also
        // set to the new value.
        _uiState.value = current.copy(
            showInputDialog = false,
            clothDetail = updatedCloth,
            notes = if (current.inputDialogTarget == "remark") value else current.notes
        )
    }

    /**
     * Chooses the repository call for each text field; each one is sent the raw string value.
     */
    private fun getEditClothInputFlow(
        clothId: Long,
        targetType: String,
        value: String
    ): Flow<NetworkResponse<Boolean>> {
        return when (targetType) {
            "remark" -> clothRepository.editClothNotes(clothId, value)
            "brandName" -> clothRepository.editClothBrand(clothId, value)
            "price" -> clothRepository.editClothPurchasePrice(clothId, value)
            "buyTime" -> clothRepository.editClothBuyTime(clothId, value)
            else -> throw IllegalArgumentException("Unsupported target type: $targetType")
        }
    }

    /**
     * An unknown target falls back to the general success message.
     */
    private fun getInputSuccessMessage(targetType: String): String {
        return when (targetType) {
            "brandName" -> "品牌修改成功"
            "price" -> "购买价格修改成功"
            "buyTime" -> "购买日期修改成功"
            "remark" -> "备注修改成功"
            else -> "修改成功"
        }
    }

    fun nextCloth() {}

    fun previousCloth() {}

}
