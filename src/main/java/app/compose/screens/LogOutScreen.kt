@file:JvmName("LogOutScreenComposable")

package app.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnotro.forumevents.R
import kotlinx.coroutines.launch

/**
 * Full-page log-out screen: a centred message filling the remaining height, then a log-out button
 * below it. Written from LogOutScreenKt.LogOutScreen for EmptyContentLambda, because
 * LogOutScreenKt.java stays out of the build (see sources/02-start.txt); its theme colours and
 * text styles are the Material theme's here. The button runs FinishToIntroCoroutine, as that
 * file's ActionLambda(2) does.
 */
@Composable
fun LogOutScreen() {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colors.surface, RectangleShape)
            .padding(horizontal = 20.dp, vertical = 40.dp)
    ) {
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(R.drawable.ic_info), null)
            Spacer(Modifier.height(30.dp))
            Text(stringResource(R.string.log_out_screen_text1), style = MaterialTheme.typography.h5)
            Spacer(Modifier.height(10.dp))
            Text(stringResource(R.string.log_out_screen_text2), style = MaterialTheme.typography.body1)
        }
        Box(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colors.primary, RectangleShape).padding(16.dp)
                .clickable { scope.launch { FinishToIntroCoroutine(context).invoke(this) } }
        ) {
            Text(
                stringResource(R.string.log_out), Modifier.align(Alignment.Center),
                color = MaterialTheme.colors.surface, style = MaterialTheme.typography.button,
            )
        }
    }
}
