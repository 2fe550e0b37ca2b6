/*
 * Click handler for TeaserFragment. Id 0 hands the fragment to its static submitForm, and ids 1 to
 * 4 look up UserSession's social accounts and open the Facebook, Instagram, YouTube or Twitter
 * link through the fragment's openUrl.
 */
package unnamed;

import android.view.View;

import app.resource.session.UserSession;

import com.zentavik.talent.core.teaser.TeaserFragment;
import com.zentavik.talent.models.SocialAccounts;

public final class TeaserSocialClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int action;
    public final TeaserFragment target;

    @Override
    public final void onClick(View view) {
        String link;
        SocialAccounts accounts;
        switch(this.action) {
        case 0:
            // The form submission is delegated entirely, and nothing here checks the session
            // first.
            TeaserFragment.submitForm(this.target);
            break;
        case 1:
            accounts = UserSession.getSocialAccounts();
            // The accounts object and the chosen link may each be null, and either one ends the
            // click without opening anything.
            if (accounts != null) {
                link = accounts.getFacebook();
                if (link != null) {
                    this.target.openUrl(link);
                    return;
                }
            }
            break;
        case 2:
            // This is the same lookup as id 1 with the Instagram link; ids 3 and 4 repeat it for
            // YouTube and Twitter.
            accounts = UserSession.getSocialAccounts();
            if (accounts != null) {
                link = accounts.getInstagram();
                if (link != null) {
                    this.target.openUrl(link);
                    return;
                }
            }
            break;
        case 3:
            accounts = UserSession.getSocialAccounts();
            if (accounts != null) {
                link = accounts.getYoutube();
                if (link != null) {
                    this.target.openUrl(link);
                    return;
                }
            }
            break;
        case 4:
            accounts = UserSession.getSocialAccounts();
            if (accounts != null) {
                link = accounts.getTwitter();
                if (link != null) {
                    this.target.openUrl(link);
                    return;
                }
            }
            break;
        default:
            // Ids outside 0 to 4 throw a NullPointerException.
            throw null;
        }

    }

    public TeaserSocialClickListener(int action, TeaserFragment target) {
        this.action = action;
        this.target = target;
    }
}
