package h0

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer

/** material3 TopAppBarDefaults. */
@OptIn(ExperimentalMaterial3Api::class)
object s8 {
    /** TopAppBarExpandedHeight, in dp. */
    @JvmField
    val a: Float = TopAppBarDefaults.TopAppBarExpandedHeight.value

    /** topAppBarColors(containerColor = ..), the other colours left to the defaults (a TopAppBarColors). */
    @JvmStatic
    fun a(containerColor: Long, composer: Composer): Any =
        composer.read { TopAppBarDefaults.topAppBarColors(containerColor = color(containerColor)) }
}
