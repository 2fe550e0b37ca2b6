/*
 * Navigates from the NotificationsFragment's view to the goUploadVideo destination when run; if
 * the fragment has no view at that moment, nothing happens.
 */
package app.notifications;

import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.notifications.NotificationsFragment;

import o0.y.AppUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class UploadClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final NotificationsFragment fragment;

    public UploadClickAction(NotificationsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // Function0
    public Unit invoke() {
        View view = this.fragment.getView();
        // getView() is null before the fragment's view is created and after it is destroyed, so
        // the navigation is skipped then.
        if (view != null) {
            AppUtils.navigate(view, R.id.goUploadVideo);
        }
        return Unit.INSTANCE;
    }
}
