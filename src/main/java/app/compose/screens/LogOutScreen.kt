package app.compose.screens

import android.content.Intent
import android.net.Uri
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
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.galnotro.connectivity_library.model.CurrentUserManagement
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
 * The shared main-screen view model: MainScreenContent sets it when it composes, the tab checks
 * and the main screen's jobs read it (Java callers through LogOutScreenKt.getSharedMainViewModel(),
 * which throws until it is set).
 */
lateinit var sharedMainViewModel: MainViewModel

/**
 * Full-page log-out screen: a centred message filling the remaining height, then a log-out button
 * below it. Written from LogOutScreenKt.java's LogOutScreen for EmptyContentLambda, because
 * that file stays out of the build (see sources/02-start.txt); its theme colours and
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

/**
 * Panel with an icon and the membership-dependent contact text, centred horizontally and spaced 20
 * apart; the main screen's sheet when a tab's check refuses. Written from LogOutScreenKt.java's
 * InfoScreen; its button is left out here, because the button's action (ContextAction kind 9) and
 * label (ComposableLambdas.infoButtonContent) exist nowhere in the tree. A tap on the address
 * writes to support, as that file's ScreenCallbackLambda(2) does.
 */
@Composable
fun InfoScreen() {
    val context = LocalContext.current
    Column(
        Modifier.fillMaxWidth().background(MaterialTheme.colors.surface, RectangleShape)
            .clip(RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)).padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(R.drawable.ic_info), null)
        val contactText = buildContactText()
        ClickableText(contactText, style = MaterialTheme.typography.body2) { offset ->
            if (contactText.getStringAnnotations("email", offset, offset).firstOrNull() != null) {
                val intent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                context.startActivity(Intent.createChooser(intent, null))
            }
        }
    }
}

/**
 * The contact sentence: the membership message, then the address underlined in the accent colour
 * and tagged "email", then the closing sentence.
 */
@Composable
fun buildContactText(): AnnotatedString {
    val user = CurrentUserManagement.getCurrentUser()
    // A missing user has no membership type, so null falls into the first branch just like any
    // non-digital member.
    val (message, email) = if (user?.membershipType != "Digital Member") {
        stringResource(R.string.you_have_a_limited_access_to_the_platform) to "help@contact.example"
    } else {
        stringResource(R.string.digital_members_have_a_limited_access_to_the_platform) to "members@contact.example"
    }
    val emailUsAt = stringResource(R.string.email_us_at, message)
    val learnMore = stringResource(R.string.to_learn_more_about_your_engagement_opportunities_with_the_forum)
    return buildAnnotatedString {
        append(emailUsAt)
        pushStringAnnotation("email", email)
        withStyle(SpanStyle(color = MaterialTheme.colors.primary, textDecoration = TextDecoration.Underline)) { append(email) }
        pop()
        append(learnMore)
    }
}
