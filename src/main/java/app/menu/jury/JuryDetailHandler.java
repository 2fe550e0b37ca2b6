/*
 * Opens a full-screen JuryDetailsDialog for the jury member at a given position, taking the jury
 * list from the fragment's view model. Its int-to-Unit shape matches JuryAdapter's click callback.
 */
package app.menu.jury;

import android.content.Context;

import app.dialog.JuryDetailsDialog;

import com.zentavik.talent.core.menu.jury.JuryFragment;
import com.zentavik.talent.models.Jury;
import com.zentavik.talent.models.JuryWrapperModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zentavik.talent.R;
import kotlin.jvm.functions.Function1;

public final class JuryDetailHandler extends Lambda implements Function1 {
    public final JuryFragment fragment;

    @Override
    public Object invoke(Object position) {
        // The position indexes the view model's current jury list, so it must follow the order the
        // adapter shows.
        int pos = ((Number) position).intValue();
        JuryViewModel viewModel = fragment.viewModel;
        JuryWrapperModel jury = null;
        // A missing view model throws, naming "vm"; a view model whose jury value is still null
        // makes the call do nothing.
        if (viewModel != null) {
            jury = viewModel.getJuryList().getValue();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
            throw null;
        }
        if (jury != null) {
            Context context = this.fragment.getContext();
            // A fragment with no context, or a wrapper whose jury list is null, throws instead of
            // opening the dialog.
            if (context != null) {
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                ArrayList<Jury> juryList = jury.getJury();
                if (juryList == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                JuryDetailsDialog dialog = new JuryDetailsDialog(context, R.style.FullScreenDialogStyle, juryList.get(pos));
                dialog.show();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        return Unit.INSTANCE;
    }

    public JuryDetailHandler(JuryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
