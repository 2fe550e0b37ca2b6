/*
 * Finishes a profile save once the saved user arrives: it stores the user in the session, unlocks
 * the form and returns to the previous screen.
 */
package app.profile.edit;

import android.view.View;

import app.resource.session.UserSession;

import com.zentavik.talent.core.profile.edit.EditProfileFragment;
import com.zentavik.talent.models.User;

import androidx.lifecycle.Observer;
import o0.y.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileSavedObserver implements Observer {
    public final EditProfileFragment fragment;

    public ProfileSavedObserver(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        User user = (User) value;
        UserSession session = UserSession.INSTANCE;
        // A null user throws a NullPointerException. If the fragment has no view, only the
        // navigation is skipped, after the session and fields have been updated.
        if (user != null) {
            session.setUser(user);
            EditProfileFragment.unlockFields(fragment);
            View view = fragment.getView();
            if (view != null) {
                AppUtils.navigateBack(view);
            }

        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
