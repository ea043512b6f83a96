/*
 * Drives a four-step profile wizard: the screen reads currentStep and the selections, changes them
 * through the select functions, and calls confirmCurrentStep or skipCurrentStep. Confirming needs
 * a selection for the current step, then sends a User with only that field set to
 * UserInfoRepository.updateUserBasicInfo through ResultHandler. A successful save moves to the
 * next step, and the last step goes back instead. isSaving is set before each request and cleared
 * in both callbacks, so taps during a request send nothing.
 */
package org.solvarix.dress.features.user.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import org.solvarix.dress.showToast
import org.solvarix.dress.common.AppNavigator
import org.solvarix.dress.features.app.data.AppState
import org.solvarix.dress.features.auth.login.repository.UserInfoRepository
import org.solvarix.dress.features.common.viewmodel.BaseViewModel
import org.solvarix.dress.features.model.result.ResultHandler
import org.solvarix.dress.features.model.result.asResult
import org.solvarix.dress.features.profile.data.User

class UserProfileViewModel(
    navigator: AppNavigator,
    appState: AppState,
    private val userInfoRepository: UserInfoRepository
) : BaseViewModel(navigator, appState) {

    /**
     * Starts at GENDER and only moves forward, through a successful save or a skip; nothing here
     * moves it back.
     */
    var currentStep by mutableStateOf(ProfileStep.GENDER)
        private set

    var selectedGender by mutableStateOf<String?>(null)
        private set
    var selectedHeight by mutableStateOf<String?>(null)
        private set
    var selectedWeight by mutableStateOf<String?>(null)
        private set
    var selectedAgeRange by mutableStateOf<String?>(null)
        private set
    /**
     * Stays true from just before a request until its onSuccess or onError runs.
     */
    var isSaving by mutableStateOf(false)
        private set


    val genderOptions = listOf("男", "女")
    /**
     * Heights are strings from "140" to "220", 81 entries; saveHeight parses the chosen one back
     * with toIntOrNull.
     */
    val heightOptions = (140..220).map { it.toString() }
    /**
     * Weights run from "70" to "200", 131 entries, and are parsed back to Int by saveWeight.
     */
    val weightOptions = (70..200).map { it.toString() }
    /**
     * The chosen age range string is sent as it stands, with no conversion.
     */
    val ageRangeOptions = listOf(
        "16岁以下", "16-20", "21-25", "26-30", "31-35",
        "36-40", "41-45", "46-50", "51-55", "56-60", "60岁以上"
    )

    fun selectGender(gender: String) {
        selectedGender = gender
    }

    fun selectHeight(height: String) {
        selectedHeight = height
    }

    fun selectWeight(weight: String) {
        selectedWeight = weight
    }

    fun selectAgeRange(ageRange: String) {
        selectedAgeRange = ageRange
    }

    /**
     * With nothing selected, each branch shows a toast and returns, leaving the step unchanged and
     * sending no request; otherwise it calls the matching save.
     */
    fun confirmCurrentStep() {
        when (currentStep) {
            ProfileStep.GENDER -> {
                if (selectedGender == null) {
                    showToast("请选择性别")
                    return
                }
                saveGender()
            }

            ProfileStep.HEIGHT -> {
                if (selectedHeight == null) {
                    showToast("请选择身高")
                    return
                }
                saveHeight()
            }

            ProfileStep.WEIGHT -> {
                if (selectedWeight == null) {
                    showToast("请选择体重")
                    return
                }
                saveWeight()
            }

            ProfileStep.AGE_RANGE -> {
                if (selectedAgeRange == null) {
                    showToast("请选择年龄段")
                    return
                }
                saveAgeRange()
            }
        }
    }

    private fun saveGender() {
        // A request already in flight makes this return, so repeated taps while waiting send
        // nothing.
        if (isSaving) return

        isSaving = true

        // The first gender option maps to "2" and any other value to "1"; confirmCurrentStep has
        // already ruled out null.
        val gender = if (selectedGender == "男") "2" else "1"

        // Only sex is given; every other User field takes its constructor default.
        val user = User(
            sex = gender
        )

        // On error the step stays at GENDER and the message is shown, so the user can try again.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = userInfoRepository.updateUserBasicInfo(user).asResult(),
            withLoadingController = true,
            onLoadingStart = {
                isSaving = true
                // 显示加载状态
            },
            onSuccess = { data ->
                // 更新成功，进入下一步
                isSaving = false
                currentStep = ProfileStep.HEIGHT
            },
            onError = { errorMsg, _ ->
                // 处理错误
                isSaving = false
                showToast(errorMsg)
            }
        )
    }

    private fun saveHeight() {
        if (isSaving) return

        isSaving = true
        // toIntOrNull turns "175" into 175; a string that is not a number would become null.
        val user = User(
            height = selectedHeight?.toIntOrNull()
        )

        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = userInfoRepository.updateUserBasicInfo(user).asResult(),
            withLoadingController = true,
            onLoadingStart = {
                isSaving = true
                // 显示加载状态
            },
            onSuccess = { data ->
                // 更新成功，进入下一步
                isSaving = false
                currentStep = ProfileStep.WEIGHT
            },
            onError = { errorMsg, _ ->
                // 处理错误
                isSaving = false
                showToast(errorMsg)
            }
        )
    }

    private fun saveWeight() {
        if (isSaving) return

        isSaving = true

        val user = User(
            weight = selectedWeight?.toIntOrNull()
        )

        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = userInfoRepository.updateUserBasicInfo(user).asResult(),
            withLoadingController = true,
            onLoadingStart = {
                isSaving = true
                // 显示加载状态
            },
            onSuccess = { data ->
                // 更新成功，进入下一步
                isSaving = false
                currentStep = ProfileStep.AGE_RANGE
            },
            onError = { errorMsg, _ ->
                // 处理错误
                isSaving = false
                showToast(errorMsg)
            }
        )
    }

    private fun saveAgeRange() {
        if (isSaving) return

        isSaving = true

        val user = User(
            ageGroup = selectedAgeRange
        )

        // Success here leaves the screen rather than moving to another step.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            flow = userInfoRepository.updateUserBasicInfo(user).asResult(),
            withLoadingController = true,
            onLoadingStart = {
                isSaving = true
                // 显示加载状态
            },
            onSuccess = { data ->
                // 更新成功，返回
                isSaving = false
                navigateToHome()
            },
            onError = { errorMsg, _ ->
                // 处理错误
                isSaving = false
                showToast(errorMsg)
            }
        )
    }

    /**
     * Skipping sends nothing and ignores any selection; the GENDER branch does nothing, so gender
     * can only be passed by confirming it.
     */
    fun skipCurrentStep() {
        when (currentStep) {
            ProfileStep.GENDER -> {
                // 性别必填，不能跳过
            }

            ProfileStep.HEIGHT -> {
                currentStep = ProfileStep.WEIGHT
            }

            ProfileStep.WEIGHT -> {
                currentStep = ProfileStep.AGE_RANGE
            }

            ProfileStep.AGE_RANGE -> {
                navigateToHome()
            }
        }
    }

    /**
     * Goes back to whatever screen opened this one.
     */
    private fun navigateToHome() {
        navigateBack()
    }
}
