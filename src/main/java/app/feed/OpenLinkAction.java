/*
 * Opens a link string in whichever app can view it, and shows a short toast when no app can.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zentavik.talent.core.feed.FeedFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class OpenLinkAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final FeedFragment fragment;

    @Override // Function1
    public Unit invoke(Object value) {
        // The argument arrives as Object. A non-String throws at this cast, and a null link throws
        // at the bottom of the method.
        String link = (String) value;
        if (link != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            Context context = fragment.getContext();
            // resolveActivity asks the package manager for an activity that handles ACTION_VIEW on
            // this URI. A null result means none can, e.g. no browser is installed for an http
            // link.
            if (intent.resolveActivity(context != null ? context.getPackageManager() : null) != null) {
                fragment.startActivity(intent);
            } else {
                Context toastContext = fragment.getContext();
                if (toastContext != null) {
                    Toast.makeText(toastContext, "Please install a web browser", Toast.LENGTH_SHORT).show();
                } else {
                    // Reaching the toast branch without a context throws.
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(link, "link");
        throw null;
    }

    public OpenLinkAction(FeedFragment feedFragment) {
        super(1);
        this.fragment = feedFragment;
    }
}
