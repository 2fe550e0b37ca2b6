/*
 * Dispatches clicks in the photo source dialog by action code. Codes 0 and 1 only dismiss, code 2
 * dismisses and then runs the gallery callback, and code 3 dismisses and then runs the camera
 * callback.
 */
package app.dialog;

import android.view.View;

public final class PhotoSourceDialogClickListener implements View.OnClickListener {
    public final int action;
    public final PhotoSourceDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                // Dismissing before the callback means the dialog is already closed even if the
                // callback throws.
                this.dialog.dismiss();
                this.dialog.galleryClick.invoke();
                return;
            case 3:
                this.dialog.dismiss();
                this.dialog.cameraClick.invoke();
                return;
            default:
                // Any code outside 0 to 3 throws a NullPointerException.
                throw null;
        }
    }

    public PhotoSourceDialogClickListener(int action, PhotoSourceDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }
}
