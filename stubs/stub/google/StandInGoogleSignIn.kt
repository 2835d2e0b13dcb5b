/*
 * STAND-IN, not part of the app: a plain Google sign-in credential provider for runs and tests
 * where no Google Play services exist. It contacts nothing. The real androidx.credentials
 * CredentialManager finds it through the `androidx.credentials.CREDENTIAL_PROVIDER_KEY` meta-data
 * of the <service> StandInCredentialService in AndroidManifest.xml (the pre-Android-14 provider
 * path, which credentials 1.3.0 also takes on Android 14+ when the system credential service is
 * absent). It answers a Google ID request with the account set in the system properties
 * `mesai.standin.google.email` and `mesai.standin.google.name` ("Ad Soyad"); with no e-mail set it
 * answers "no credential".
 */
package stub.google

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import android.os.IBinder
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.UUID
import java.util.concurrent.Executor

/** Holds the provider's meta-data in the manifest; never started. */
class StandInCredentialService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}

/** The stand-in provider: one account, read from the system properties at each request. */
class StandInCredentialProvider(private val context: Context) : CredentialProvider {
    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val email = System.getProperty("mesai.standin.google.email")?.trim().orEmpty()
        if (email.isEmpty()) {
            executor.execute { callback.onError(NoCredentialException("Stand-in: mesai.standin.google.email is not set")) }
            return
        }
        val name = System.getProperty("mesai.standin.google.name")?.trim().orEmpty()
        val given = name.substringBeforeLast(' ', name)
        val family = if (' ' in name) name.substringAfterLast(' ') else null
        val credential = GoogleIdTokenCredential.Builder()
            .setId(email)
            .setIdToken("standin-" + UUID.randomUUID())
            .setDisplayName(name.ifEmpty { null })
            .setGivenName(given.ifEmpty { null })
            .setFamilyName(family)
            .build()
        executor.execute { callback.onResult(GetCredentialResponse(credential)) }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException("Stand-in: sign-in only")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        executor.execute { callback.onResult(null) }
    }
}
