package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import com.galnotro.forumevents.R

/** A screen with a top bar (a back button and [topBar]) over [content]. */
object ScreenScaffold {
    @JvmStatic
    @Composable
    fun topBarScreen(
        navController: NavController,
        topBar: @Composable () -> Unit,
        onBack: () -> Unit,
        content: @Composable (PaddingValues) -> Unit,
    ) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = topBar,
                    navigationIcon = {
                        IconButton(onClick = onBack) { Icon(painterResource(R.drawable.icon_24_back), contentDescription = null) }
                    },
                )
            },
            content = content,
        )
    }
}
