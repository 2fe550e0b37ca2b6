package app.profile.edit;

import android.view.View;

import app.talent.client.session.UserSession;

import com.zentavik.talent.core.profile.edit.EditProfileFragment;
import com.zentavik.talent.models.User;

import o0.q.v;
import o0.y.u;

import r0.p.c.h;

/**
 * Runs when the saved user arrives. It stores the user in the session, re-enables the fields, then
 * works on the fragment view if one exists.
 */
public final class ProfileSavedObserver<T> implements v {
    public final EditProfileFragment fragment;

    public ProfileSavedObserver(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object it) {
        User user = (User) it;
        UserSession session = UserSession.AppState;
        if (user != null) {
            session.setUser(user);
            EditProfileFragment.unlockFields(fragment);
            View view = fragment.getView();
            if (view != null) {
                u.d(view);
            }

        } else {
            // A null user is not skipped. It ends in an exception.
            h.a();
            throw null;
        }
    }
}
