/*
 * Opens the feed menu when its view is clicked, creating eleven entries that all point back to
 * this listener and so to one fragment.
 */
package app.feed;

import android.content.Context;
import android.view.View;

import app.dialog.MenuDialog;

import com.zentavik.talent.R;
import com.zentavik.talent.core.feed.FeedFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the full-screen menu for the feed screen. Each item is a FeedMenuAction, and its index
 * picks a case in FeedMenuAction.invoke().
 */
public final class FeedMenuClickListener implements View.OnClickListener {

    public final FeedFragment fragment;

    public FeedMenuClickListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // With no context, as when the fragment is detached, the click throws instead of opening
        // the menu.
        Context context = fragment.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The entries are passed as navigation indices 2 to 10 first, then 0 and 1, and MenuDialog
        // receives them in that order.
        MenuDialog menuDialog = new MenuDialog(context, R.style.FullScreenDialogStyle,
                new FeedMenuAction(2, this),
                new FeedMenuAction(3, this),
                new FeedMenuAction(4, this),
                new FeedMenuAction(5, this),
                new FeedMenuAction(6, this),
                new FeedMenuAction(7, this),
                new FeedMenuAction(8, this),
                new FeedMenuAction(9, this),
                new FeedMenuAction(10, this),
                new FeedMenuAction(0, this),
                new FeedMenuAction(1, this));
        menuDialog.show();
    }
}
