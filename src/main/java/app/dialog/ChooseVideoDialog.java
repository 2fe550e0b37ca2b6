/*
 * Offers a choice between picking an existing video and recording a new one, with one callback for
 * each. onCreate clears the window background and inflates the layout. It then gives the close
 * button, the root view and the two option texts a ListDialogClickListener, each with its own code
 * from 0 to 3. This class only stores the two callbacks for those listeners and never invokes them
 * itself.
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

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ListDialogClickListener;

public final class ChooseVideoDialog extends Dialog {
    /**
     * Kept for the choose option's listener, paired with onRecord for the record option.
     */
    public final Function0<Unit> onChoose;
    public final Function0<Unit> onRecord;

    public ChooseVideoDialog(Context context, int themeResId, Function0<Unit> onChoose, Function0<Unit> onRecord) {
        super(context, themeResId);
        this.onChoose = onChoose;
        this.onRecord = onRecord;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transparent window background lets only the inflated layout draw.
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Must come before the view lookups below, which find nothing until the layout is set.
        this.setContentView(R.layout.dialog_choosing_video);
        ((FloatingActionButton)this.findViewById(ViewIds.fab)).setOnClickListener(new ListDialogClickListener(0, this));
        ((ConstraintLayout)this.findViewById(ViewIds.dialogRoot)).setOnClickListener(new ListDialogClickListener(1, this));
        ((TextView)this.findViewById(ViewIds.tvChoose)).setOnClickListener(new ListDialogClickListener(2, this));
        ((TextView)this.findViewById(ViewIds.tvRecord)).setOnClickListener(new ListDialogClickListener(3, this));
    }
}
