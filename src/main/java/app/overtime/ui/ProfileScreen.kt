package app.overtime.ui

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.data.Settings
import app.data.ShiftStore
import app.leave.ui.DateSelectionDialog
import app.model.DateEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.runtime.internal.ComposableLambdaInstance

/*
 * The profile screen: names, gender, birth date, title, phone, e-mail, the photo and
 * the Google account. The form is saved by the back button, by "Kaydet" and when the screen is left.
 */

/** The profile screen ("profil"): the top bar saves and goes back; [ProfileBody] is the body. */
@Composable
fun ProfileScreenContent(onBack: () -> Unit) {
    val context = LocalContext.current
    val settings = rememberSettingsState()
    val first = remember { mutableStateOf(settings.value.firstName) }
    val last = remember { mutableStateOf(settings.value.lastName) }
    val title = remember { mutableStateOf(settings.value.jobTitle) }
    val phone = remember { mutableStateOf(settings.value.phone) }
    val email = remember { mutableStateOf(settings.value.email) }
    val signingIn = remember { mutableStateOf(false) }
    val birthDatePicker = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val onPhoto = remember(context) { ActionHandler(context, 17) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { onPhoto(it) }
    // Leaving the screen saves the form and starts a calendar sync (SaveAndSyncCallback).
    val onLeave = remember(context) { ProfileLeaveEffect(context, first, last, title, phone, email) }
    DisposableEffect(context, effect = onLeave)
    val topBar = remember(onBack) { ProfileTopBar(onBack, first, last, title, phone, email, 1) }
    val form = ProfileBody(launcher, first, last, settings, title, context, scope, signingIn, email, birthDatePicker, phone)
    // Called as a composable: the class's function-type supertype has no compiled-form bridge.
    Scaffold(topBar = { topBar.invoke(currentComposer, 0) }) { form(it) }
    if (birthDatePicker.value) {
        DateSelectionDialog(
            settings.value.birthDate,
            { date -> ShiftStore.updateSettings(DateEvent(date, 6)); birthDatePicker.value = false },
            { birthDatePicker.value = false },
        )
    }
}

/** ProfileBody's photo buttons (avatar tap, "Fotoğraf seç"): [ExportLauncherAction] modes 2/3, the photo picker. */
fun PhotoPickClick(photoPicker: ActivityResultLauncher<PickVisualMediaRequest>, mode: Int): () -> Unit {
    val action = ExportLauncherAction(photoPicker, mode)
    return { action.invoke() }
}

/** The settings change after the profile photo is removed. */
object ProfilePhotoRemoval {
    /** After profil.jpg is deleted ("Kaldır", SettingsAction 7): no photo. */
    @JvmStatic
    fun updateProfileImage(s: Settings): Settings = s.copy(photoVersion = 0L)
}

/** The Google sign-in button's action: [SaveAction] mode 1 (context, scope, busy, first, last, e-mail). */
typealias GoogleSignInAction = SaveAction

/** "Bağlantıyı kes" (AccountContentLambda variant 1). */
object LinkedAccountButtonContent {
    val content: ComposableLambdaInstance get() = MainScreenLambdas.mainLambdaE
}

/** The form's "Kaydet": writes the five fields as the back button does (StateUpdater kind 2), then "Kaydedildi". */
fun ShiftStore.saveProfile(ctx: Context, first: String, last: String, title: String, phone: String, email: String) {
    SaveAction(ctx, mutableStateOf(first), mutableStateOf(last), mutableStateOf(title), mutableStateOf(phone), mutableStateOf(email), 2).invoke()
}

