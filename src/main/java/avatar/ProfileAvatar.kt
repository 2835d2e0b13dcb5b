package avatar

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.profile.ProfilePhoto

/** The profile screen's photo of [size]; a tap runs [onClick] (pick a photo). */
@Composable
fun ProfileAvatar(size: Dp, onClick: () -> Unit) {
    ProfilePhoto.Avatar(size.value.toInt(), Modifier.clickable(onClick = onClick))
}
