/*
 * Tells the user whether a video was accepted or rejected, chosen by the flag given to the
 * constructor. onCreate inflates the layout and sends clicks on the close button and the root to
 * DismissListener. It then fills the status title and icon. Only the rejected branch also makes
 * the description visible. Each icon is fetched as a drawable and loaded into the image view
 * through Glide.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.resource.ViewIds;

import com.bumptech.glide.Glide;
import com.zentavik.talent.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class VideoApprovalDialog extends Dialog {
    /**
     * Fixed at construction. onCreate reads it once to choose the title, the icon and whether the
     * description is shown.
     */
    public final boolean accepted;

    public VideoApprovalDialog(Context context, int themeResId, boolean accepted) {
        super(context, themeResId);
        this.accepted = accepted;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            // A transparent background, so only the layout's own drawing shows around the
            // content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Both DismissListener codes used below simply dismiss the dialog.
        this.setContentView(R.layout.dialog_video_approval);
        ((FloatingActionButton)this.findViewById(ViewIds.fab)).setOnClickListener(new DismissListener(0, this));
        ((ConstraintLayout)this.findViewById(ViewIds.dialogRoot)).setOnClickListener(new DismissListener(1, this));
        if (this.accepted) {
            TextView title = (TextView)this.findViewById(ViewIds.tvStatusTitle);
            title.setText(this.getContext().getString(R.string.your_video_is_accepted));
            // The drawable is fetched with ContextCompat and then handed to Glide, which places it
            // into the status icon view.
            Glide.with(this.getContext()).load(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_accepted)).into((ImageView)this.findViewById(ViewIds.ivStatusIcon));
        } else {
            TextView description = (TextView)this.findViewById(ViewIds.tvStatusDescription);
            // The accepted branch leaves the description as the layout declares it.
            description.setVisibility(View.VISIBLE);
            TextView title = (TextView)this.findViewById(ViewIds.tvStatusTitle);
            title.setText(this.getContext().getString(R.string.your_video_is_rejected));
            // Same loading path as the accepted branch, with the rejected icon instead.
            Glide.with(this.getContext()).load(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_rejected)).into((ImageView)this.findViewById(ViewIds.ivStatusIcon));
        }

    }
}
