/*
 * Builds a full-window menu dialog from eleven click callbacks supplied at construction, and opens
 * external links on request. Once onCreate sets the toolbar menu layout, it attaches a click
 * listener to each menu entry, each social icon and the root container. All but one of those
 * listeners is a SocialDialogClickListener built with a number and this dialog, so it can reach
 * the public callback fields and openLink. The callbacks are fixed when the dialog is built, while
 * the views are wired only when onCreate runs.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resource.ViewIds;

import com.zentavik.talent.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import unnamed.SocialDialogClickListener;

public final class MenuDialog extends Dialog {

    /**
     * The callbacks are public and final so that a listener holding this dialog can read them, and
     * none is null because the constructor checks each one.
     */
    public final Function0<Unit> onProgramClick;
    public final Function0<Unit> onParticipantsClick;
    public final Function0<Unit> onJuryClick;
    public final Function0<Unit> onRulesClick;
    public final Function0<Unit> onSettingsClick;
    public final Function0<Unit> onContactUsClick;
    public final Function0<Unit> onJalriLorClick;
    public final Function0<Unit> onTormeVioClick;
    public final Function0<Unit> onHowToShootClick;
    public final Function0<Unit> onTermsClick;
    public final Function0<Unit> onPrivacyClick;

    /**
     * resId goes to Dialog as its theme resource, and the null checks run in parameter order, so a
     * null context throws before any callback is stored.
     */
    public MenuDialog(Context context, int resId, Function0<Unit> clickProgram, Function0<Unit> clickParticipants, Function0<Unit> clickJury,
                      Function0<Unit> clickRules, Function0<Unit> clickSettings, Function0<Unit> clickContactUs, Function0<Unit> clickJalriLor, Function0<Unit> clickTormeVio,
                      Function0<Unit> clickHowToShoot, Function0<Unit> clickTerms, Function0<Unit> clickPrivacy) {
        super(Objects.requireNonNull(context), resId);
    
        this.onProgramClick = Objects.requireNonNull(clickProgram);
        this.onParticipantsClick = Objects.requireNonNull(clickParticipants);
        this.onJuryClick = Objects.requireNonNull(clickJury);
        this.onRulesClick = Objects.requireNonNull(clickRules);
        this.onSettingsClick = Objects.requireNonNull(clickSettings);
        this.onContactUsClick = Objects.requireNonNull(clickContactUs);
        this.onJalriLorClick = Objects.requireNonNull(clickJalriLor);
        this.onTormeVioClick = Objects.requireNonNull(clickTormeVio);
        this.onHowToShootClick = Objects.requireNonNull(clickHowToShoot);
        this.onTermsClick = Objects.requireNonNull(clickTerms);
        this.onPrivacyClick = Objects.requireNonNull(clickPrivacy);
    }

    /**
     * Opens url in whichever installed app handles an ACTION_VIEW intent for it, or shows a short
     * toast when no app does.
     */
    public final void openLink(String url) {
        // A null url throws here, before any intent is built, and the error message names the
        // parameter "link".
        Intrinsics.checkParameterIsNotNull(url, "link");

        // Uri.parse does not validate its input, so a malformed string still yields an intent, and
        // only the resolve check below decides which branch runs.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // resolveActivity returns null when no activity matches, and checking it first avoids the
        // ActivityNotFoundException that startActivity would otherwise throw.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            this.getContext().startActivity(intent);
        } else {
            Toast.makeText(this.getContext(), "Please install a browser", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getWindow can return null, so the background is cleared only when a window exists; the
        // transparent drawable lets the layout's own shape show in place of the default dialog
        // background.
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The layout must be set before any of the lookups below, because before that findViewById
        // returns null and the setOnClickListener call would throw.
        this.setContentView(R.layout.dialog_toolbar_menu);
        // The index passed to the shared listener selects which action it runs
        ((ImageView) this.findViewById(ViewIds.ivFacebook)).setOnClickListener(new SocialDialogClickListener(8, this));
        ((ImageView) this.findViewById(ViewIds.ivInstagram)).setOnClickListener(new SocialDialogClickListener(9, this));
        ((ImageView) this.findViewById(ViewIds.ivYoutube)).setOnClickListener(new SocialDialogClickListener(10, this));
        ((ImageView) this.findViewById(ViewIds.ivTwitter)).setOnClickListener(new SocialDialogClickListener(11, this));
        ((ConstraintLayout) this.findViewById(ViewIds.dialogRoot)).setOnClickListener(new SocialDialogClickListener(12, this));
        ((TextView) this.findViewById(ViewIds.tvSettings)).setOnClickListener(NoOpClickListener.INSTANCE);
        ((TextView) this.findViewById(ViewIds.tvProgram)).setOnClickListener(new SocialDialogClickListener(13, this));
        ((TextView) this.findViewById(ViewIds.tvParticipants)).setOnClickListener(new SocialDialogClickListener(14, this));
        ((TextView) this.findViewById(ViewIds.tvJury)).setOnClickListener(new SocialDialogClickListener(15, this));
        ((TextView) this.findViewById(ViewIds.tvRules)).setOnClickListener(new SocialDialogClickListener(0, this));
        ((TextView) this.findViewById(ViewIds.tvSettings)).setOnClickListener(new SocialDialogClickListener(1, this));
        ((TextView) this.findViewById(ViewIds.tvContactUs)).setOnClickListener(new SocialDialogClickListener(2, this));
        ((TextView) this.findViewById(ViewIds.tvJalriLor)).setOnClickListener(new SocialDialogClickListener(3, this));
        ((TextView) this.findViewById(ViewIds.tvTormeVio)).setOnClickListener(new SocialDialogClickListener(4, this));
        ((TextView) this.findViewById(ViewIds.tvHowToShoot)).setOnClickListener(new SocialDialogClickListener(5, this));
        ((TextView) this.findViewById(ViewIds.tvTerms)).setOnClickListener(new SocialDialogClickListener(6, this));
        ((TextView) this.findViewById(ViewIds.tvPrivacy)).setOnClickListener(new SocialDialogClickListener(7, this));
    }

}
