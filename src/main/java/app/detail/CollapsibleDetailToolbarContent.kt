/*
 * Lays out a collapsible detail toolbar: a header column and a content box. A remembered boolean,
 * false at first, chooses the header: TabTitle with SectionContent buttons when true, otherwise
 * l3_2.g with dates, texts, elevation and callbacks. That state object is handed to the effect
 * launched for each elevation value. The ids wholeHeader and content are the names that
 * ConstraintsBuilder's constraint set places, with the body positioned relative to the header.
 */
package app.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layoutId
import app.calendar2.TabTitle
import app.compose3.SectionContent
import app.media.MediaSupportUtil
import com.google.android.gms.internal.measurement.l3_2
import s2.y_2
import java.time.LocalDate

/**
 * CollapsibleDetailToolbar 内部的头部与内容区。
 *
 * 根据 `expanded` 在完整头部（TabTitle）和 [l3_2.g] 头部之间切换；
 * `expanded` 交给以 `toolbarElevation` 为 key 的 [PoiTapRunnable]。
 */
internal class CollapsibleDetailToolbarContent(
    private val modifier: Modifier,
    private val title: String,
    private val count: Int,
    private val subtitle: String,
    private val startDate: LocalDate,
    private val endDate: LocalDate,
    private val enabled: Boolean,
    private val description: String,
    private val onToggle: Function2<Any?, Any?, Unit>,
    private val onClick: () -> Unit,
    private val level: Int,
    private val onHeaderClick: () -> Unit,
    private val onExpand: () -> Unit,
    private val label: String,
    private val onLongClick: () -> Unit,
    private val onDismiss: Function2<Any?, Any?, Unit>,
    private val content: @Composable BoxScope.() -> Unit,
) {
    @Composable
    operator fun y_2.invoke(toolbarElevation: Float) {
                // Unkeyed, so the flag survives recompositions and elevation changes, and resets
                // to false only when this leaves the composition.
                val expanded = remember { mutableStateOf(false) }
                // Starts from a fresh Modifier; the constructor's modifier applies only to the
                // content box below.
                Column(
                    modifier = Modifier.layoutId("wholeHeader")
                        .background(
                            MediaSupportUtil.currentLocalSettings().background,
                            RectangleShape
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Reading the state here means any write to it swaps the header form on the
                    // next recomposition.
                    if (expanded.value) {
                        TabTitle(
                            title = title,
                            buttons = SectionContent(
                                subtitle = subtitle,
                                onPrev = onHeaderClick,
                                onNext = onExpand,
                                onShare = label,
                                onDelete = onLongClick,
                                index = count,
                                total = level,
                                17
                            )
                        )
                    } else {
                        // The collapsed row passes onDismiss and 18 where the expanded one passes
                        // subtitle and 17.
                        val d1 = SectionContent(
                            subtitle = onDismiss,
                            onPrev = onHeaderClick,
                            onNext = onExpand,
                            onShare = label,
                            onDelete = onLongClick,
                            index = count,
                            total = level,
                            18
                        )
                        // Only this branch reads the dates, enabled, description and elevation;
                        // onToggle and onClick go in as onClick and onAddToHistory.
                        l3_2.g(
                            subtitle,
                            startDate,
                            endDate,
                            enabled,
                            description,
                            title,
                            toolbarElevation,
                            actions = d1,
                            onClick = onToggle,
                            onAddToHistory = onClick
                        )
                    }
                }
                // The effect is cancelled and relaunched whenever toolbarElevation changes, and it
                // receives the state object itself rather than a copied value.
                LaunchedEffect(toolbarElevation, PoiTapRunnable(toolbarElevation, expanded, null))
                // content runs with this Box as its BoxScope receiver.
                Box(modifier = modifier.layoutId("content")) { content() }
    }
}
