package app.notifications;

import com.zentavik.talent.core.notifications.NotificationsFragment;

import r0.k;
import r0.p.c.h;
import r0.p.c.i;

/**
 * Passes the id of a tapped notification to the fragment's view model through readNotification. A
 * null id is rejected.
 */
public final class MarkReadAction extends i implements r0.p.b.b<String, k> {
    public final NotificationsFragment fragment;

    public MarkReadAction(NotificationsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override // r0.p.b.b
    public k a(String id) {
        String notificationId = id;
        if (notificationId != null) {
            NotificationsFragment.access$getViewModel(this.fragment).readNotification(notificationId);
            return k.a;
        }
        h.a("id");
        throw null;
    }
}
