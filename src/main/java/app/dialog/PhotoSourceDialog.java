/*
 * Lets the user choose the gallery or the camera as a photo source. The constructor stores two
 * callbacks. onCreate wires the floating button and the root layout (codes 0 and 1) to plain
 * dismissal, and the gallery and camera labels (codes 2 and 3) to dismissal followed by the
 * matching callback. All four go through PhotoSourceDialogClickListener, which reads the callbacks
 * back from this dialog's fields.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentavik.talent.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resource.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoSourceDialog extends Dialog {
    /**
     * Invoked after a tap on the camera label, once the dialog has been dismissed.
     */
    public final Function0<Unit> cameraClick;
    public final Function0<Unit> galleryClick;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) { window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); }
        setContentView(R.layout.dialog_choose_photo_source);
        ((FloatingActionButton) findViewById(ViewIds.fab)).setOnClickListener(new PhotoSourceDialogClickListener(0, this));
        ((ConstraintLayout) findViewById(ViewIds.dialogRoot)).setOnClickListener(new PhotoSourceDialogClickListener(1, this));
        ((TextView) findViewById(ViewIds.tvGallery)).setOnClickListener(new PhotoSourceDialogClickListener(2, this));
        ((TextView) findViewById(ViewIds.tvCamera)).setOnClickListener(new PhotoSourceDialogClickListener(3, this));
    }

    public PhotoSourceDialog(Context context, int themeResId, Function0<Unit> galleryClick, Function0<Unit> cameraClick) {
        super(context, themeResId);
        // The checks run in the order context, galleryClick, cameraClick. The first null one
        // throws, and neither callback field is set.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else if (galleryClick == null) {
            Intrinsics.checkParameterIsNotNull(galleryClick, "galleryClick");
            throw null;
        } else if (cameraClick != null) {
            this.galleryClick = galleryClick;
            this.cameraClick = cameraClick;
        } else {
            Intrinsics.checkParameterIsNotNull(cameraClick, "cameraClick");
            throw null;
        }
    }
}
