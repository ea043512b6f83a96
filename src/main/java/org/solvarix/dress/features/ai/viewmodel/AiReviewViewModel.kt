/*
 * Holds the analysis screen's state and sends the chosen image for review. The image can come from
 * a route argument read once at construction, from a picked bitmap uploaded through
 * FileUploadService, or from one of the user's outfits. The outfits are loaded at start only when
 * the user is logged in. Each new choice replaces outfitImage and clears the last result.
 * startReview sends the image's url and numeric ossId and stores the reply or the error.
 */
package org.solvarix.dress.features.ai.viewmodel

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.ai.model.AiReviewRequest
import org.solvarix.dress.features.ai.model.AiReviewResponse
import org.solvarix.dress.features.ai.service.AiRepository
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.common.viewmodel.BaseViewModel
import org.solvarix.dress.features.components.upload.FileUploadService
import org.solvarix.dress.features.components.upload.UploadedImage
import org.solvarix.dress.features.components.upload.uploadImage
import org.solvarix.dress.features.model.request.PageQuery
import org.solvarix.dress.features.model.result.ResultHandler
import org.solvarix.dress.features.model.result.asResult
import org.solvarix.dress.features.outfit.model.Outfit
import org.solvarix.dress.features.outfit.service.OutfitRepository
import org.solvarix.dress.showToast

data class AiReviewUiState(
    val outfitImage: UploadedImage? = null,
    val myOutfits: List<Outfit> = emptyList(),
    val isUploading: Boolean = false,
    val isReviewing: Boolean = false,
    val result: AiReviewResponse? = null,
    val error: String? = null,
)

/**
 * AI分析：上传一张穿搭照，或选自己的一套搭配（也可由路由参数 outfitImgUrl 带入），得到评分、风格、点评和建议
 */
class AiReviewViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val aiRepository: AiRepository,
    private val uploadService: FileUploadService,
    private val outfitRepository: OutfitRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(navigator, appState) {

    /**
     * An outfitImgUrl route argument becomes the starting image. Its empty ossId does not parse as
     * a number, so startReview sends it as null.
     */
    private val _uiState = MutableStateFlow(
        AiReviewUiState(outfitImage = savedStateHandle.get<String>("outfitImgUrl")?.let { UploadedImage(it, "") })
    )
    val uiState: StateFlow<AiReviewUiState> = _uiState.asStateFlow()

    init {
        // Reads the login flag's current value once; logging in later doesn't load the outfits for
        // this view model.
        if (appState.isLoggedIn().value) {
            ResultHandler.handleResultWithData(
                scope = viewModelScope,
                flow = outfitRepository.getOutfitList(PageQuery(1, 10), null).asResult(),
                onSuccess = { page -> _uiState.update { it.copy(myOutfits = page?.items.orEmpty()) } },
            )
        }
    }

    fun onImageSelected(image: ImageBitmap) {
        viewModelScope.launch {
            _uiState.update { it.copy(isUploading = true) }
            val uploaded = uploadService.uploadImage(image, "review")
            // A failed upload returns null and keeps the previous image, but the old result is
            // cleared either way.
            _uiState.update { it.copy(isUploading = false, outfitImage = uploaded ?: it.outfitImage, result = null) }
        }
    }

    fun selectOutfit(outfit: Outfit) {
        // imgUrl becomes the url and img the ossId; an img that isn't a whole number is sent as
        // null by startReview.
        _uiState.update { it.copy(outfitImage = UploadedImage(outfit.imgUrl, outfit.img), result = null) }
    }

    fun startReview() {
        // Reads the image once, so a pick made while the request is in flight doesn't change what
        // is sent.
        val image = _uiState.value.outfitImage
        if (image == null) {
            showToast("请先选择穿搭照片")
            _uiState.update { it.copy(error = "请先选择穿搭照片") }
            return
        }
        _uiState.update { it.copy(isReviewing = true, error = null) }
        // toLongOrNull turns a non-numeric ossId into null instead of throwing; for example, "123"
        // is sent as 123.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = aiRepository.review(AiReviewRequest(image.url, image.ossId.toLongOrNull())).asResult(),
            onSuccess = { result -> _uiState.update { it.copy(isReviewing = false, result = result) } },
            onError = { message, _ ->
                showToast(message)
                _uiState.update { it.copy(isReviewing = false, error = message) }
            },
        )
    }
}
