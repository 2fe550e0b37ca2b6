/*
 * Click handler for MenuDialog with sixteen action ids. Ids 0 to 7 and 13 to 15 dismiss the dialog
 * and then run one of its callbacks, and id 12 only dismisses it. Ids 8 to 11 read the social
 * account links from UserSession and pass one to the dialog's openLink without dismissing.
 */
package unnamed;

import android.view.View;

import app.resource.session.UserSession;
import app.dialog.MenuDialog;

import com.zentavik.talent.models.SocialAccounts;

public final class SocialDialogClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int action;
    public final MenuDialog target;

    @Override
    public final void onClick(View view) {
        String link;
        SocialAccounts accounts;
        switch(this.action) {
        case 0:
            // Each callback case dismisses first, so the callback runs with the dialog already
            // closing.
            this.target.dismiss();
            this.target.onRulesClick.invoke();
            break;
        case 1:
            this.target.dismiss();
            this.target.onSettingsClick.invoke();
            break;
        case 2:
            this.target.dismiss();
            this.target.onContactUsClick.invoke();
            break;
        case 3:
            this.target.dismiss();
            this.target.onJalriLorClick.invoke();
            break;
        case 4:
            this.target.dismiss();
            this.target.onTormeVioClick.invoke();
            break;
        case 5:
            this.target.dismiss();
            this.target.onHowToShootClick.invoke();
            break;
        case 6:
            this.target.dismiss();
            this.target.onTermsClick.invoke();
            break;
        case 7:
            this.target.dismiss();
            this.target.onPrivacyClick.invoke();
            break;
        case 8:
            // The accounts are read from UserSession on every click, so the link reflects the
            // session at that moment.
            accounts = UserSession.getSocialAccounts();
            // A null accounts object or a null link skips openLink, leaving the click with no
            // effect and the dialog open; for example, a session with no Facebook link does
            // nothing on id 8.
            if (accounts != null) {
                link = accounts.getFacebook();
                if (link != null) {
                    this.target.openLink(link);
                    return;
                }
            }
            break;
        // These are the same checks as id 8 but for the Instagram link; ids 10 and 11 do the same
        // for YouTube and Twitter.
        case 9:
            accounts = UserSession.getSocialAccounts();
            if (accounts != null) {
                link = accounts.getInstagram();
                if (link != null) {
                    this.target.openLink(link);
                    return;
                }
            }
            break;
        case 10:
            accounts = UserSession.getSocialAccounts();
            if (accounts != null) {
                link = accounts.getYoutube();
                if (link != null) {
                    this.target.openLink(link);
                    return;
                }
            }
            break;
        case 11:
            accounts = UserSession.getSocialAccounts();
            if (accounts != null) {
                link = accounts.getTwitter();
                if (link != null) {
                    this.target.openLink(link);
                    return;
                }
            }
            break;
        case 12:
            // Id 12 closes the menu without any callback.
            this.target.dismiss();
            break;
        case 13:
            this.target.dismiss();
            this.target.onProgramClick.invoke();
            break;
        case 14:
            this.target.dismiss();
            this.target.onParticipantsClick.invoke();
            break;
        case 15:
            this.target.dismiss();
            this.target.onJuryClick.invoke();
            break;
        default:
            // Any id below 0 or above 15 throws a NullPointerException.
            throw null;
        }

    }

    public SocialDialogClickListener(int action, MenuDialog target) {
        this.action = action;
        this.target = target;
    }
}
