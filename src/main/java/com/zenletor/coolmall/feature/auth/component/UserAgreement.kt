/*
 * Builds a login-screen footer made of a prefix sentence, then two tappable links joined by a
 * connector word. UserAgreement works out the prefix and places the shared AgreementContent
 * sequence in either a centered row or a start-aligned row. The caller's click callbacks go
 * straight to the two link texts.
 */
package com.zenletor.coolmall.feature.auth.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import quarito.composeapp.generated.resources.Res
import quarito.composeapp.generated.resources.and
import quarito.composeapp.generated.resources.login_agreement_prefix
import quarito.composeapp.generated.resources.privacy_policy
import quarito.composeapp.generated.resources.user_agreement
import org.jetbrains.compose.resources.stringResource
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.designSystem.component.CenterRow
import org.solvarix.dress.features.designSystem.component.StartRow
import org.solvarix.dress.features.designSystem.theme.SpacerVerticalMedium

/**
 * User agreement footer for login screen.
 * Falls back to the localized prefix text when no agreement text is given.
 */
@Composable
fun UserAgreement(
    modifier: Modifier = Modifier,
    agreementText: String = "",
    isCentered: Boolean = false,
    onUserAgreementClick: () -> Unit = {},
    onPrivacyPolicyClick: () -> Unit = {}
) {
    // Only an empty string falls back to the resource, so whitespace-only text such as " " is
    // shown as given.
    val prefixText = agreementText.ifEmpty { stringResource(Res.string.login_agreement_prefix) }

    // Only the start-aligned branch appends SpacerVerticalMedium, placed after the row as a
    // sibling in the caller's layout; the centered variant adds no spacing.
    if (isCentered) {
        CenterRow(modifier = modifier) {
            AgreementContent(prefixText, onUserAgreementClick, onPrivacyPolicyClick)
        }
    } else {
        StartRow(modifier = modifier) {
            AgreementContent(prefixText, onUserAgreementClick, onPrivacyPolicyClick)
        }
        SpacerVerticalMedium()
    }
}

/**
 * Emits four texts in a fixed order and relies on the enclosing row to lay them out side by side.
 */
@Composable
private fun AgreementContent(
    prefixText: String,
    onUserAgreementClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit
) {
    AppText(
        text = prefixText,
        textType = TextType.TERTIARY,
        textSize = TextSize.BODY_MEDIUM,
    )
    // The default empty callbacks leave this link styled but inert.
    AppText(
        text = stringResource(Res.string.user_agreement),
        textType = TextType.LINK,
        textSize = TextSize.BODY_MEDIUM,
        onClick = onUserAgreementClick,
    )
    // Plain tertiary text with no onClick, so only the two link-styled pieces respond to taps.
    AppText(
        text = stringResource(Res.string.and),
        textType = TextType.TERTIARY,
        textSize = TextSize.BODY_MEDIUM,
    )
    AppText(
        text = stringResource(Res.string.privacy_policy),
        textType = TextType.LINK,
        textSize = TextSize.BODY_MEDIUM,
        onClick = onPrivacyPolicyClick,
    )
}
