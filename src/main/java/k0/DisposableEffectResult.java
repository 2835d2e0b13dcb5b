package k0;

/** androidx.compose.runtime.DisposableEffectResult under the name the recovered code uses. */
public interface DisposableEffectResult extends androidx.compose.runtime.DisposableEffectResult {
}
