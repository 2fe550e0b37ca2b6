package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zentavik.talent.R
import com.zentavik.talent.TalentApplication
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.network.ApiClient
import app.network.ApiResult
import app.resource.ViewIds
import app.util.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Yes deletes the account, while the floating button, No and a tap on the root layout all dismiss
 * without deleting.
 */
class DialogConfirmAccountDeletion(ctx: Context, theme: Int) : Dialog(ctx, theme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            // The window background is made transparent so only the layout's own drawing shows
            // around the dialog content.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setContentView(R.layout.dialog_confirm_account_deletion)
        findViewById<FloatingActionButton>(ViewIds.fab).setOnClickListener { dismiss() }
        findViewById<ConstraintLayout>(ViewIds.dialogRoot).setOnClickListener { dismiss() }
        findViewById<MaterialButton>(ViewIds.btnYes).setOnClickListener { deleteAccount() }
        findViewById<MaterialButton>(ViewIds.btnNo).setOnClickListener { dismiss() }
    }

    /**
     * Launched in GlobalScope, so the request is not cancelled when the dialog is dismissed. It
     * runs on the main thread, since the Idle branch changes views.
     */
    private fun deleteAccount() = GlobalScope.launch(Dispatchers.Main) {
        when (val result = ApiClient.service.deleteAccount().await()) {
            is ApiResult.Success -> {
                // Success carries the server's Response: a 2xx answer broadcasts "event_logout"
                // locally, any other code (like Error) shows the server error and leaves the user
                // signed in; both close the dialog. Idle instead swaps the button row for the
                // progress bar and keeps it open.
                if (result.value.isSuccessful) {
                    LocalBroadcastManager.getInstance(TalentApplication.getInstance()).sendBroadcast(Intent("event_logout"))
                } else {
                    context.showToast(context.getString(R.string.server_error))
                }
                dismiss()
            }
            is ApiResult.Idle -> {
                findViewById<LinearLayout>(ViewIds.ll).visibility = View.GONE
                findViewById<ProgressBar>(ViewIds.pb).visibility = View.VISIBLE
            }
            is ApiResult.Error -> {
                context.showToast(context.getString(R.string.server_error))
                dismiss()
            }
        }
    }
}
