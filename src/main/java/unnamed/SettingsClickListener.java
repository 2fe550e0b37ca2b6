/*
 * Handles clicks on the settings screen by an action code fixed at construction. Code 0 navigates
 * back when the fragment has a view, codes 1 and 2 both call switchToArabic, and codes 3 and 4
 * both call switchToEnglish.
 */
package unnamed;

import android.view.View;

import com.zentavik.talent.core.menu.settings.SettingsFragment;
import o0.y.AppUtils;

public final class SettingsClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers this instance runs
    public final int action;
    public final SettingsFragment target;

    public SettingsClickListener(int action, SettingsFragment target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                View fragmentView = this.target.getView();
                if (fragmentView != null) {
                    AppUtils.navigateBack(fragmentView);
                    return;
                }
                return;
            case 1:
                // Two codes lead to each language switch, so a view given 1 or 2 gets the same
                // result.
                this.target.switchToArabic();
                return;
            case 2:
                this.target.switchToArabic();
                return;
            case 3:
                this.target.switchToEnglish();
                return;
            case 4:
                this.target.switchToEnglish();
                return;
            default:
                // Negative codes and codes above 4 throw NullPointerException.
                throw null;
        }
    }
}
