/*
 * Forwards the id of a tapped notification to the read method of the NotificationsFragment's view
 * model, so the view model handles marking it read.
 */
package app.notifications;

import com.zentavik.talent.core.notifications.NotificationsFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class MarkReadAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final NotificationsFragment fragment;

    public MarkReadAction(NotificationsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override // Function1
    public Unit invoke(String id) {
        // A null id reaches the not-null check below, which throws instead of returning.
        if (id != null) {
            NotificationsFragment.getViewModel(this.fragment).read(id);
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(id, "id");
        throw null;
    }
}
