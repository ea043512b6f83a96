/*
 * Builds settings-style list rows in Compose, each row made of an optional leading slot or tinted
 * icon, a title and subtitle column that fills the remaining width, and optional trailing content,
 * arrow and divider. The main AppListItem is clickable, and the headlineText overload forwards a
 * smaller parameter set to it. GroupAppListItem places a caption above caller-supplied row lambdas
 * on a surface background. StaticAppListItem uses the same layout but has no click handling, no
 * trailing area or arrow, and hides its divider by default.
 */
package org.solvarix.dress.features.components.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.solvarix.dress.features.components.divider.WeDivider
import org.solvarix.dress.features.components.text.AppText
import org.solvarix.dress.features.components.text.TextSize
import org.solvarix.dress.features.components.text.TextType
import org.solvarix.dress.features.designSystem.theme.ArrowRightIcon
import org.solvarix.dress.features.designSystem.theme.SpacerHorizontalMedium
import org.solvarix.dress.features.designSystem.theme.SpacerHorizontalXSmall
import org.solvarix.dress.features.designSystem.theme.spaceHorizontalMedium
import org.solvarix.dress.features.designSystem.theme.spaceVerticalMedium

@Composable
fun AppListItem(
    title: String,
    modifier: Modifier = Modifier,
    icon: DrawableResource? = null,
    color: Color = MaterialTheme.colorScheme.onSurface,
    leading: (@Composable () -> Unit)? = null,
    subtitle: String? = null,
    trailingText: String? = null,
    trailing: (@Composable () -> Unit)? = null,
    showArrow: Boolean = true,
    showDivider: Boolean = true,
    verticalPadding: Dp = spaceVerticalMedium,
    horizontalPadding: Dp = spaceHorizontalMedium,
    onClick: () -> Unit = {},
) {
    Column {
        // The caller's modifier is applied to the Row, not the outer Column, so it never reaches
        // the divider. Because clickable comes before padding, the padded area is part of the
        // touch target, and the row background is fixed to white whatever the theme.
        Row(
            modifier = modifier.fillMaxWidth()
                .clickable(
                    onClick = onClick,
                )
                .background(Color.White)
                .padding(
                    horizontal = horizontalPadding,
                    vertical = verticalPadding
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon or Image if provided
            if (leading != null) {
                // A non-null leading slot takes precedence, so icon and color are ignored when
                // both are passed; if neither is passed, no spacer is added either.
                leading()
                SpacerHorizontalMedium()
            } else if (icon != null) {
                // The icon is fixed at 20dp, tinted with color and labelled with the title.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = title,
                    modifier = Modifier.size(20.dp),
                    tint = color
                )
                SpacerHorizontalMedium()
            }


            // Text Content
            Column(modifier = Modifier.weight(1f)) {
                // A long title is cut to one line with an ellipsis, so the row height stays the
                // same.
                AppText(
                    text = title,
                    size = TextSize.BODY_LARGE,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Both null and "" skip the subtitle, and the check also smart-casts subtitle to a
                // non-null String for the call below.
                if (!subtitle.isNullOrEmpty()) {
                    AppText(
                        text = subtitle,
                        modifier = Modifier.padding(top = 4.dp),
                        type = TextType.SECONDARY,
                        size = TextSize.BODY_MEDIUM,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }


            // Optional Trailing Text or Icon
            if (trailing != null) {
                // A custom trailing slot replaces trailingText and gets no spacer after it, so it
                // sits directly against the arrow; only the text variant is followed by the
                // extra-small gap.
                trailing()
            } else if (!trailingText.isNullOrEmpty()) {
                AppText(
                    text = trailingText,
                    type = TextType.SECONDARY,
                    size = TextSize.BODY_MEDIUM
                )
                SpacerHorizontalXSmall()
            }
            // The arrow is decided independently of the trailing content, so both can show
            // together.
            if (showArrow) ArrowRightIcon(size = 16.dp)
        }
        // The divider lies outside the padded Row, so it spans the full Column width and is not
        // part of the clickable area.
        if (showDivider) WeDivider()
    }
}

/**
 * The same row as the account page names its parts: [headlineText] and [trailingContent].
 */
@Composable
fun AppListItem(
    headlineText: String,
    verticalPadding: Dp = spaceVerticalMedium,
    horizontalPadding: Dp = spaceHorizontalMedium,
    showArrow: Boolean = true,
    trailingContent: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    // The icon, subtitle, modifier, color and showDivider parameters keep their defaults here, so
    // rows from this overload always show a divider.
    AppListItem(
        title = headlineText,
        trailing = trailingContent,
        showArrow = showArrow,
        verticalPadding = verticalPadding,
        horizontalPadding = horizontalPadding,
        onClick = onClick,
    )
}




@Composable
fun GroupAppListItem(
    title:String,
    items: List<@Composable () -> Unit>,
    modifier: Modifier = Modifier,
    showSpacer: Boolean=true,
) {
    // The group background uses the theme background colour, while its rows sit on the surface
    // colour, which sets the caption band apart from the rows.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)) {

        AppText(text = title, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), type = TextType.TERTIARY, size = TextSize.TITLE_MEDIUM)

        Column(modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface)) {
            // The lambdas are invoked in list order with no separators added, so any divider
            // between rows has to come from the rows themselves; an empty list leaves only the
            // caption.
            items.forEach {
                it()
            }
        }

        // The Spacer has no size of its own, so its 8dp top padding is what creates the gap under
        // the group.
        if(showSpacer)Spacer(Modifier.padding(top = 8.dp))
    }

}

@Composable
fun StaticAppListItem(
    title: String,
    modifier: Modifier = Modifier,
    icon: DrawableResource? = null,
    color: Color = MaterialTheme.colorScheme.onSurface,
    leading: (@Composable () -> Unit)? = null,
    subtitle: String? = null,
    showDivider: Boolean = false,
    verticalPadding: Dp = spaceVerticalMedium,
    horizontalPadding: Dp = spaceHorizontalMedium,
) {
    Column {
        // Unlike the clickable row, this one has no click handler and no background, and its title
        // and subtitle wrap instead of being cut to one line.
        Row(
            modifier = modifier.fillMaxWidth().padding(
                horizontal = horizontalPadding,
                vertical = verticalPadding
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon or Image if provided
            if (leading != null) {
                leading()
                SpacerHorizontalMedium()
            } else if (icon != null) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = title,
                    modifier = Modifier.size(20.dp),
                    tint = color
                )
                SpacerHorizontalMedium()
            }


            // Text Content
            Column(modifier = Modifier.weight(1f)) {
                AppText(
                    text = title,
                    size = TextSize.BODY_LARGE
                )
                if (!subtitle.isNullOrEmpty()) {
                    AppText(
                        text = subtitle,
                        modifier = Modifier.padding(top = 4.dp),
                        type = TextType.SECONDARY,
                        size = TextSize.BODY_MEDIUM
                    )
                }
            }




        }
        // showDivider defaults to false here, the opposite of the clickable row.
        if (showDivider)  WeDivider()
    }
}
