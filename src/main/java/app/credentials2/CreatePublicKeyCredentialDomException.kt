package app.credentials2

import app.credentials.CredentialException
import app.credentials.CredentialType

/**
 * Thrown when a create-public-key-credential request fails with a DOM error.
 *
 * @param credentialType the error whose type is appended to the exception type
 * @param errorMessage the error message to assign to this exception
 */
class CreatePublicKeyCredentialDomException(
    credentialType: CredentialType,
    errorMessage: String?
) : CredentialException(errorMessage,
    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + credentialType.type) {
    init {
        // Built with the same prefix as the type passed to CredentialException, so both must
        // change together. The prefix keeps it non-empty even when credentialType.type is empty.
        val type = "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + credentialType.type
        require(type.isNotEmpty()) { "type must not be empty" }
    }
}
