/*
 * Draws the scrollable profile screen body as a composable function object that takes the
 * surrounding padding. The caller passes in the state holders, the photo launcher, the context and
 * the coroutine scope. During composition it reads their values to build a header with the avatar,
 * the name line, an optional business line and the photo buttons. It then hands the same objects
 * on to click-handler objects and to two section cards.
 */
package app.overtime.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import avatar.ProfileAvatar
import components.SectionCard
import app.data.Settings
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import androidx.activity.result.PickVisualMediaRequest

/**
 * Implementing the composable function type lets an instance be passed wherever a (PaddingValues)
 * -> Unit composable slot is expected. Reading the `.value` of these State fields inside `invoke`
 * makes Compose recompose this body whenever any of them changes.
 */
class ProfileBody(
    private val photoPicker: ActivityResultLauncher<PickVisualMediaRequest>,
    private val firstName: MutableState<String>,
    private val lastName: MutableState<String>,
    private val settings: State<Settings>,
    private val jobTitle: MutableState<String>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val signingIn: MutableState<Boolean>,
    private val email: MutableState<String>,
    private val birthDatePicker: MutableState<Boolean>,
    private val phone: MutableState<String>
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(ic: PaddingValues) {
        // Modifier order matters here. `padding(ic)` comes before `verticalScroll`, so the outer
        // insets stay fixed outside the scrolling area. The 16dp horizontal padding comes after
        // it, so it belongs to the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(ic)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            // Üst başlık: avatar, ad ve işletme bilgisi
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // remember keyed on photoPicker keeps the same click handler across recompositions
                // and rebuilds it only when the photoPicker changes.
                ProfileAvatar(
                    112.dp,
                    onClick = remember(photoPicker) { PhotoPickClick(photoPicker, 2) }
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Blank parts are dropped before joining, so a first name of "Ali" with a last
                // name of "  " gives "Ali" with no trailing space. When both names are blank, the
                // joined result is empty and the "Adını yaz" prompt is shown instead.
                val combinedTitle = listOfNotNull(firstName.value, lastName.value)
                    .filter { str -> !str.isBlank() }
                    .joinToString(" ")
                    .let { if (it.isBlank()) "Adını yaz" else it }

                Text(
                    text = combinedTitle,
                    style = MaterialTheme.typography.titleLarge
                )

                // The whole line is skipped when `businessName` is blank. The job title and its "
                // · " separator are added only when the title is not blank, so a business "X" with
                // title "Y" shows "🏢 X · Y", and with an empty title it shows "🏢 X".
                if (!settings.value.businessName.isBlank()) {
                    val infoText = "🏢 " + settings.value.businessName +
                        if (!jobTitle.value.isBlank()) " · " + jobTitle.value else ""
                    Text(
                        text = infoText,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                // Aksiyon butonları
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // This is a separate `PhotoPickClick` from the avatar's, built with a
                    // different second argument. It is also remembered per `photoPicker`, so the
                    // button keeps a stable handler across recompositions.
                    OutlinedButton(
                        onClick = remember(photoPicker) { PhotoPickClick(photoPicker, 3) }
                    ) {
                        (MainScreenLambdas.mainLambdaC as @Composable RowScope.() -> Unit).invoke(this)
                    }

                    // A photoVersion of 0 (no photo) hides "Kaldır", while "Fotoğraf seç" is always
                    // shown.
                    if (settings.value.photoVersion != 0L) {
                        // This handler is remembered with `context` as the key, so a new
                        // `SettingsAction` is created only when the context instance changes.
                        OutlinedButton(
                            onClick = remember(context) { SettingsAction(context, 7) }
                        ) {
                            (MainScreenLambdas.mainLambdaD as @Composable RowScope.() -> Unit).invoke(this)
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // This card receives the same `firstName`, `lastName` and `settings` instances that
            // the header reads. Any write through them is therefore reflected in the title above
            // on the next recomposition.
            SectionCard(
                content = AccountContentLambda(
                    context,
                    settings,
                    scope,
                    signingIn,
                    firstName,
                    lastName,
                    email,
                    1
                )
            )

            Spacer(modifier = Modifier.height(10.dp))

            // The second card shares the `firstName`, `lastName`, `email` and `settings` instances
            // with the account card. It also gets `birthDatePicker`, `jobTitle` and `phone`, and
            // `jobTitle` also feeds the header's business line.
            SectionCard(
                content = TodayOrProfileContent(
                    context,
                    firstName,
                    lastName,
                    settings,
                    birthDatePicker,
                    jobTitle,
                    phone,
                    email
                )
            )

            // This trailing space keeps the last card from sitting flush against the bottom edge
            // once the column is scrolled to its end.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
