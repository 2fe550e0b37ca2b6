package app.menu.jury;

import android.content.Context;

import app.dialog.JuryDetailsDialog;

import com.zentavik.talent.core.menu.jury.JuryFragment;
import com.zentavik.talent.models.Jury;
import com.zentavik.talent.models.JuryWrapperModel;

import java.util.ArrayList;

import r0.k;
import r0.p.c.h;
import r0.p.c.i;

/**
 * Opens a full-screen JuryDetailsDialog for the jury at the tapped position in the view model's
 * current list.
 */
public final class JuryDetailHandler extends i implements r0.p.b.b {
    public final JuryFragment fragment;

    @Override
    public Object a(Object obj) {
        // pos must match an index in juryList. A value out of range throws from ArrayList.get.
        // That includes -1, which getAdapterPosition returns for a holder no longer bound.
        int pos = ((Number) obj).intValue();
        JuryViewModel viewModel = fragment.viewModel;
        JuryWrapperModel jury = null;
        if (viewModel != null) {
            jury = (JuryWrapperModel) viewModel.getJuryList().a();
        } else {
            h.b("vm");
            throw null;
        }
        // If the view model holds no list yet, the tap does nothing.
        if (jury != null) {
            Context context = this.fragment.getContext();
            // A null context or a null jury list reaches throw null, which raises a
            // NullPointerException.
            if (context != null) {
                h.a(context, "context!!");
                ArrayList<Jury> juryList = jury.getJury();
                if (juryList == null) {
                    h.a();
                    throw null;
                }
                JuryDetailsDialog dialog = new JuryDetailsDialog(context, com.zentavik.talent.R.style.FullScreenDialogStyle, juryList.get(pos));
                dialog.show();
            } else {
                h.a();
                throw null;
            }
        }
        return k.a;
    }

    public JuryDetailHandler(JuryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
