package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Asks for the account's deletion outside the app: opens an e-mail draft whose subject names the
 * request, for the user to send.
 */
fun requestAccountDeletion(context: Context) {
    // "mailto:" with no address opens a draft without a recipient.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_SUBJECT, "Account deletion request")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

class AccountInfoClickAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        requestAccountDeletion(context)
    }
}
