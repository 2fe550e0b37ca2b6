/*
 * Shows a jury member's details in a dialog with a transparent background. It picks the first
 * translation whose locale matches the session language and fills the name, title and biography
 * views from it. It then loads the photo into the round avatar with Glide. Only the non-null
 * fields of that translation are written, so missing ones keep the layout's default text. Tapping
 * the floating button or the root layout dismisses the dialog through JuryDialogClickListener with
 * codes 0 and 1.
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
import com.zentavik.talent.models.Jury;
import com.zentavik.talent.models.TranslationsJuri;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class JuryDetailsDialog extends Dialog {
    public final Jury jury;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) { window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); }
        setContentView(R.layout.dialog_jury_details);
        // The list must be non-null. A null list throws a NullPointerException before any view is
        // filled or any click listener is set.
        ArrayList<TranslationsJuri> translations = this.jury.getTranslations();
        if (translations == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Iterator<TranslationsJuri> it = translations.iterator();
        while (it.hasNext()) {
            TranslationsJuri translationsJuri = it.next();
            // areEqual does not throw on a null locale and treats two nulls as equal. If nothing
            // matches, all three text views keep their defaults.
            if (Intrinsics.areEqual(UserSession.getLanguage(), translationsJuri.getLocale())) {
                String name = translationsJuri.getName();
                TextView textView;
                if (name != null) {
                    textView = (TextView) findViewById(ViewIds.juryDialogName);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "juryDialogName");
                    textView.setText(name);
                }
                String title = translationsJuri.getTitle();
                if (title != null) {
                    textView = (TextView) findViewById(ViewIds.juryDialogDescription1);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "juryDialogDescription1");
                    textView.setText(title);
                }
                String biography = translationsJuri.getBiography();
                if (biography != null) {
                    textView = (TextView) findViewById(ViewIds.juryDialogDescription2);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "juryDialogDescription2");
                    textView.setText(biography);
                }
                // Stopping at the first match means that, with duplicate locales, only the
                // earliest entry is used.
                break;
            }
        }
        // Runs whether or not a translation matched, so the avatar is loaded in every case where
        // onCreate gets this far.
        Glide.with(getContext()).load(this.jury.getPhoto()).into((CircleImageView) findViewById(ViewIds.juryDialogAvatar));
        ((FloatingActionButton) findViewById(ViewIds.fab)).setOnClickListener(new JuryDialogClickListener(0, this));
        ((ConstraintLayout) findViewById(ViewIds.dialogRoot)).setOnClickListener(new JuryDialogClickListener(1, this));
    }

    public JuryDetailsDialog(Context context, int themeResId, Jury jury) {
        super(context, themeResId);
        // A null context or jury throws after super has run. The stored jury is read later by
        // onCreate.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else if (jury != null) {
            this.jury = jury;
        } else {
            Intrinsics.checkParameterIsNotNull(jury, "jury");
            throw null;
        }
    }
}
