package app.dialog;

import android.view.View;

public final class PhotoSourceDialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        // Codes 2 and 3 call dismiss before the callback, so the callback runs with the dialog
        // already dismissed; unknown codes end in a NullPointerException.
        switch (this.action) {
            case 0:
                ((PhotoSourceDialog) this.dialog).dismiss();
                return;
            case 1:
                ((PhotoSourceDialog) this.dialog).dismiss();
                return;
            case 2:
                ((PhotoSourceDialog) this.dialog).dismiss();
                ((PhotoSourceDialog) this.dialog).galleryClick.invoke();
                return;
            case 3:
                ((PhotoSourceDialog) this.dialog).dismiss();
                ((PhotoSourceDialog) this.dialog).cameraClick.invoke();
                return;
            default:
                throw null;
        }
    }

    public PhotoSourceDialogClickListener(int i, Object obj) {
        this.action = i;
        this.dialog = obj;
    }
}
