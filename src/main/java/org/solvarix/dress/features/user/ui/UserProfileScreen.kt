/*
 * Builds a step-by-step profile form that asks for gender, height, weight and age range, one step
 * at a time. UserProfileRoute gets the view model from Koin and hands it to UserProfileScreen. On
 * each composition the screen reads the current step and the selections from the view model and
 * picks the title, the description and the input for that step. Picks, confirm and skip are all
 * sent back to the view model, which decides which step comes next. The only local state is the
 * flag that shows the skip dialog; StepIndicator draws progress from the declaration order of
 * ProfileStep.
 */
package org.solvarix.dress.features.user.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.koin.compose.viewmodel.koinViewModel
import org.solvarix.dress.features.components.button.AppButton
import org.solvarix.dress.features.components.dialog.MsgConfirmDialog
import org.solvarix.dress.features.components.picker.InlineStringSelectPicker
import org.solvarix.dress.features.components.scaffold.AppScaffold
import org.solvarix.dress.features.designSystem.theme.primary
import org.solvarix.dress.features.designSystem.theme.textPrimaryLight
import org.solvarix.dress.features.designSystem.theme.textSecondaryLight
import org.solvarix.dress.features.user.viewmodel.ProfileStep
import org.solvarix.dress.features.user.viewmodel.UserProfileViewModel

/**
 * GenderOption uses these colours for the border, the tint and the label text of a selected
 * option.
 */
private val GenderMaleBlue: Color = Color(0xFF4A90E2)
private val GenderFemalePink: Color = Color(0xFFE91E63)
/**
 * Entry point. It takes the view model from Koin unless a caller passes one, and passes that view
 * model's navigateBack as the back callback.
 */
@Composable
fun UserProfileRoute(viewModel: UserProfileViewModel = koinViewModel()) {
    UserProfileScreen(
        viewModel = viewModel,
        onBackClick = viewModel::navigateBack
    )
}
/**
 * Only draws and forwards events; it never moves between steps itself, since confirmCurrentStep
 * and skipCurrentStep on the view model handle that.
 */
@Composable
fun UserProfileScreen(
    viewModel: UserProfileViewModel,
    onBackClick: () -> Unit = {}
) {
    // Values read from the view model for this composition; the click lambdas below call the view
    // model directly rather than using these copies.
    val step = viewModel.currentStep
    val selectedGender = viewModel.selectedGender
    val selectedHeight = viewModel.selectedHeight
    val selectedWeight = viewModel.selectedWeight
    val selectedAgeRange = viewModel.selectedAgeRange
    val isSaving = viewModel.isSaving
    // Held with remember, so it lasts across recompositions but not across recreation of the
    // composition.
    var showSkipDialog by remember { mutableStateOf(false) }

    // Initial values for a when statement that fills both strings for every step.
    var title = ""
    var description = ""
    when (step) {
        ProfileStep.GENDER -> {
            title = "选择您的性别"
            description = "方便系统为您提供精准穿搭推荐"
        }

        ProfileStep.HEIGHT -> {
            title = "选择您的身高"
            description = "上下滑动，选择您的身高（cm）"
        }

        ProfileStep.WEIGHT -> {
            title = "选择您的体重"
            description = "上下滑动，选择您的体重（斤）"
        }

        ProfileStep.AGE_RANGE -> {
            title = "选择您的年龄段"
            description = "请选择您所在的年龄段"
        }
    }
    // This when is an expression, so it must cover every ProfileStep; a new step will not compile
    // until it gets a rule here. Confirm needs a non-null pick for the current step, so at HEIGHT
    // with selectedHeight null the button stays disabled whatever the picker shows.
    val canConfirm = when (step) {
        ProfileStep.GENDER -> selectedGender != null
        ProfileStep.HEIGHT -> selectedHeight != null
        ProfileStep.WEIGHT -> selectedWeight != null
        ProfileStep.AGE_RANGE -> selectedAgeRange != null
    }
    AppScaffold(
        title = "",
        actions = {
            // Gender is mandatory; every later step can be skipped
            if (step != ProfileStep.GENDER) {
                TextButton(
                    onClick = { showSkipDialog = true },
                    modifier = Modifier.padding(end = 8.dp),
                    content = { Text("跳过") }
                )
            }
        },
        showBackButton = false,
        isLoading = false
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            StepIndicator(step = step)
            Spacer(modifier = Modifier.height(40.dp))
            Text(
                text = title,
                color = textPrimaryLight,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = description,
                fontSize = 14.sp,
                color = textSecondaryLight,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(48.dp))
            // Cross-fades the input whenever step changes. The branches switch on targetStep
            // rather than step, so the outgoing content keeps drawing its own step during the
            // fade. weight(1f) gives the input all height left between the texts and the button.
            AnimatedContent(
                targetState = step,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) { targetStep ->
                when (targetStep) {
                    ProfileStep.GENDER -> GenderSelectionContent(
                        selectedGender = selectedGender,
                        onSelectGender = { gender -> viewModel.selectGender(gender) }
                    )

                    // heightOptions is read only inside this branch, so each step reads just its
                    // own option list.
                    ProfileStep.HEIGHT -> {
                        val heightOptions = viewModel.heightOptions
                        // The selection still reaches the view model only through selectHeight,
                        // and canConfirm checks selectedHeight, not initialValue.
                        InlineStringSelectPicker(
                            values = heightOptions,
                            selectedValue = selectedHeight,
                            onValueSelected = { viewModel.selectHeight(it) },
                            initialValue = "155"
                        )
                    }

                    // Same pattern as height, with the weight options and selectWeight.
                    ProfileStep.WEIGHT -> {
                        val weightOptions = viewModel.weightOptions
                        InlineStringSelectPicker(
                            values = weightOptions,
                            selectedValue = selectedWeight,
                            onValueSelected = { viewModel.selectWeight(it) },
                            initialValue = "100"
                        )
                    }

                    ProfileStep.AGE_RANGE -> {
                        val ageRangeOptions = viewModel.ageRangeOptions
                        // Unlike height and weight, this picker is given no initialValue.
                        InlineStringSelectPicker(
                            values = ageRangeOptions,
                            selectedValue = selectedAgeRange,
                            onValueSelected = { viewModel.selectAgeRange(it) }
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(32.dp))
            // While isSaving is true the button is disabled and shows its loading state, so a
            // second confirm cannot start while one is already running.
            AppButton(
                text = "确定",
                onClick = { viewModel.confirmCurrentStep() },
                enabled = canConfirm && !isSaving,
                isLoading = isSaving,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 32.dp)
            )
        }
    }

    // The step check keeps the dialog away from GENDER even if the flag was somehow set there,
    // which matches hiding the skip action on that step.
    if (showSkipDialog && step != ProfileStep.GENDER) {
        var title = ""
        var content = ""
        when (step) {
            // Left empty because the enclosing if rules out GENDER; the branch exists only so
            // every step is listed.
            ProfileStep.GENDER -> {
            }

            ProfileStep.HEIGHT -> {
                title = "完善信息，获得更好推荐"
                content =
                    "身高信息能帮助我们为您推荐更合适的尺码和版型，让穿搭更合身。真的不填写吗？"
            }

            ProfileStep.WEIGHT -> {
                title = "完善信息，获得更好推荐"
                content =
                    "体重信息能帮助我们为您推荐更合适的尺码和版型，让穿搭更合身。真的不填写吗？"
            }

            ProfileStep.AGE_RANGE -> {
                title = "完善信息，获得更好推荐"
                content = "年龄段信息能帮助我们为您推荐更符合您风格的穿搭。真的不填写吗？"
            }
        }
        // Here the cancel callback is the one that skips: it clears the flag and then calls
        // skipCurrentStep. Submit and close both just close the dialog and keep the user on the
        // current step.
        MsgConfirmDialog(
            title = title,
            content = content,
            cancelTxt = "继续跳过",
            confirmTxt = "去填写",
            mainBg = textSecondaryLight,
            onCancel = {
                showSkipDialog = false
                viewModel.skipCurrentStep()
            },
            onSubmit = { showSkipDialog = false },
            onClose = { showSkipDialog = false }
        )
    }
}

@Composable
private fun StepIndicator(step: ProfileStep) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Dot order follows ProfileStep.values(). Earlier and current steps share the primary
        // colour and differ only in size. For example, with four steps and the third one current,
        // the first two are 8dp primary, the third is 12dp primary and the fourth is 8dp faded.
        val steps = ProfileStep.values()
        steps.forEachIndexed { index, stepItem ->
            // Steps before the current one count as completed
            val isActive = stepItem.ordinal < step.ordinal
            val isCurrent = stepItem == step
            Box(
                modifier = Modifier
                    .size(if (isCurrent) 12.dp else 8.dp)
                    .clip(CircleShape)
                    .background(
                        if (isActive) primary
                        else if (isCurrent) primary
                        else textSecondaryLight.copy(alpha = 0.3f)
                    )
            )
            // The gap is added only after dots that are not last, so n steps get n−1 gaps.
            if (index < steps.size - 1) {
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}

@Composable
private fun GenderSelectionContent(
    selectedGender: String?,
    onSelectGender: (String) -> Unit
) {
    // Both options have weight(1f), so each takes half of the width left after the 16dp gap.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The label string doubles as the stored value: the same literal goes to onSelectGender
        // and is compared with selectedGender. A different stored form would leave both options
        // unselected.
        GenderOption(
            label = "男",
            selected = selectedGender == "男",
            onClick = { onSelectGender("男") },
            modifier = Modifier.weight(1f)
        )
        GenderOption(
            label = "女",
            selected = selectedGender == "女",
            onClick = { onSelectGender("女") },
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
private fun GenderOption(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The colour is chosen by the label text: only "男" gets blue, and any other label gets pink.
    val theme = if (label == "男") GenderMaleBlue else GenderFemalePink
    val shape = RoundedCornerShape(16.dp)
    // clip comes before the border and background so both follow the rounded shape and taps
    // outside the corners are not caught. The border is added through then only when selected.
    Box(
        modifier = modifier
            .height(120.dp)
            .clip(shape)
            .then(
                if (selected) Modifier.border(2.dp, theme, shape)
                else Modifier
            )
            .background(if (selected) theme.copy(alpha = 0.1f) else MaterialTheme.colorScheme.surfaceVariant)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = label,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                color = if (selected) theme else textPrimaryLight,
            )
            // The check mark appears only for the selected option, which makes that column taller;
            // the Box keeps it centred within the fixed 120dp height.
            if (selected) {
                Text(
                    text = "✓",
                    fontSize = 24.sp,
                    color = theme,
                )
            }
        }
    }
}
