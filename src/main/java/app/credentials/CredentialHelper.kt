package app.credentials

import android.app.Activity
import android.os.Build
import android.os.CancellationSignal
import androidx.lifecycle.e0
import app.errors.ProviderConfigurationException
import kotlinx.coroutines.suspendCancellableCoroutine

object CredentialHelper {
    @Suppress("LocalVariableName")
    @JvmStatic
    suspend fun getCredential(
        context: Activity,
        request: ClockRowLambda
    ): Any {
        return suspendCancellableCoroutine { continuation ->
            val callback = e0(continuation, 4)
            val executor = ShiftPreset()
            val signal = CancellationSignal()

            // Cancelling the coroutine also cancels the signal handed to the provider, so provider
            // work stops with it.
            continuation.invokeOnCancellation { signal.cancel() }

            // Resolve provider
            val cm = ProviderFactory(context, 0)
            var provider: CredentialSource? = null

            // On API 34 and above, the platform source wins when the device supports it, and the
            // factory's best provider is the fallback.
            if (Build.VERSION.SDK_INT >= 34) {
                val platform = PlatformCredentialSource(context)
                if (platform.isAvailableOnDevice()) provider = platform
                if (provider == null) provider = cm.bestProvider()
            } else if (Build.VERSION.SDK_INT <= 33) {
                provider = cm.bestProvider()
            }

            // With no provider, the callback gets a configuration exception and nothing is
            // delegated.
            if (provider == null) {
                callback.s(
                    ProviderConfigurationException(
                        "getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added",
                        "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION"
                    )
                )
                return@suspendCancellableCoroutine
            }

            // Delegate to resolved provider
            provider.onGetCredential(context, request, signal, executor, callback)
        }
    }
}
