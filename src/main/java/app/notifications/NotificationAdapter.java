/*
 * Shows notifications in a RecyclerView through ListAdapter, which diffs each newly submitted list
 * against the current one with NotificationDiffCallback. onCreateViewHolder inflates one row
 * layout per holder. onBindViewHolder fills the title, date and message from getCurrentList().
 * Each holder sets its own click listener on the row root. That listener passes the id of a
 * notification that is still new to the readNotification callback given to the constructor, which
 * the caller uses to mark it read.
 */
package app.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.models.Notification;

import java.util.HashMap;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NotificationAdapter extends ListAdapter<Notification, RecyclerView.ViewHolder> {
    /**
     * Receives a notification id when a new notification row is clicked; its result is ignored.
     */
    public final Function1<String, Unit> onNotificationRead;

    /**
     * Both checks compare whole Notification objects with equals, so an edited notification is
     * treated as a different item rather than the same item with changed contents.
     */
    public static final class NotificationDiffCallback extends DiffUtil.ItemCallback<Notification> {
        /**
         * Both arguments must be non-null; a null one makes the not-null check throw.
         */
        @Override // DiffUtil.ItemCallback
        public boolean areContentsTheSame(Notification oldItem, Notification newItem) {
            if (oldItem == null) {
                Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                throw null;
            } else if (newItem == null) {
                Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                throw null;
            } else {
                return Intrinsics.areEqual(oldItem, newItem);
            }
        }

        @Override // DiffUtil.ItemCallback
        public boolean areItemsTheSame(Notification oldItem, Notification newItem) {
            if (oldItem == null) {
                Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                throw null;
            } else if (newItem == null) {
                Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                throw null;
            } else {
                return Intrinsics.areEqual(oldItem, newItem);
            }
        }
    }

    /**
     * Holds one row view and caches its child views by id, so repeated binds skip findViewById.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final View containerView;
        /**
         * Created on first lookup; keys are boxed view ids, values are the views found.
         */
        public HashMap viewCache;

        public NotificationViewHolder(View view) {
            super(view);
            if (view != null) {
                // The click listener is set once here, so a recycled holder keeps the same
                // listener and only its adapter position changes.
                this.containerView = view;
                ((ConstraintLayout) findCachedView(ViewIds.root)).setOnClickListener(new View.OnClickListener() {
                    @Override // View.OnClickListener
                    public final void onClick(View clickedView) {
                        // The position is read when the click happens, not when the row is bound.
                        // Clicking a notification that is no longer new, or a row with no position
                        // (removed or being laid out), does nothing.
                        int adapterPosition = NotificationViewHolder.this.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION && NotificationAdapter.this.getCurrentList().get(adapterPosition).isNew()) {
                            int clickedPosition = NotificationViewHolder.this.getAdapterPosition();
                            NotificationAdapter.this.onNotificationRead.invoke(NotificationAdapter.this.getCurrentList().get(clickedPosition).getId());
                        }
                    }
                });
                return;
            }
            Intrinsics.checkParameterIsNotNull(view, "containerView");
            throw null;
        }

        // Looks up a view inside the item layout, caching the result by id.
        public View findCachedView(int id) {
            // Created lazily, so a holder that is never bound allocates no map.
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(id));
            if (view == null) {
                View container = this.containerView;
                if (container == null) {
                    return null;
                }
                view = container.findViewById(id);
                // A null result is stored too, but the get above then returns null again, so a
                // missing id is searched for on every call.
                this.viewCache.put(Integer.valueOf(id), view);
            }
            return view;
        }
    }

    /**
     * Both callbacks must be non-null or the constructor throws; readNotification becomes
     * onNotificationRead.
     */
    public NotificationAdapter(Function1<? super String, Unit> readNotification, Function0<Unit> uploadBtnClick) {
        super(new NotificationDiffCallback());
        if (readNotification == null) {
            Intrinsics.checkParameterIsNotNull(readNotification, "readNotification");
            throw null;
        } else if (uploadBtnClick != null) {
            this.onNotificationRead = (Function1<String, Unit>) readNotification;
        } else {
            Intrinsics.checkParameterIsNotNull(uploadBtnClick, "uploadBtnClick");
            throw null;
        }
    }

    /**
     * Every row reports type 1, so onCreateViewHolder always takes its viewType == 1 branch.
     */
    @Override // RecyclerView.Adapter
    public int getItemViewType(int position) {
        return 1;
    }

    @Override // RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // The cast holds because onCreateViewHolder only ever returns NotificationViewHolder.
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            Notification item = getCurrentList().get(position);
            Intrinsics.checkExpressionValueIsNotNull(item, "getItem(position)");
            TextView tvTitleFirst = (TextView) notificationViewHolder.findCachedView(ViewIds.tvTitleFirst);
            Intrinsics.checkExpressionValueIsNotNull(tvTitleFirst, "tvTitleFirst");
            tvTitleFirst.setText(item.getTitle());
            // The title, date and message are written on every bind; a missing createdAt leaves
            // the date empty.
            String createdAt = item.getCreatedAt();
            TextView tvPostDateFirst = (TextView) notificationViewHolder.findCachedView(ViewIds.tvPostDateFirst);
            Intrinsics.checkExpressionValueIsNotNull(tvPostDateFirst, "tvPostDateFirst");
            tvPostDateFirst.setText(createdAt);
            TextView tvDescriptionFirst = (TextView) notificationViewHolder.findCachedView(ViewIds.tvDescriptionFirst);
            Intrinsics.checkExpressionValueIsNotNull(tvDescriptionFirst, "tvDescriptionFirst");
            tvDescriptionFirst.setText(item.getMessage());
            return;
        }
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        throw null;
    }

    @Override // RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types currently inflate the same layout.
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        } else if (viewType != 1) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_type_1, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026  false\n                )");
            return new NotificationViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_type_1, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026  false\n                )");
            return new NotificationViewHolder(view);
        }
    }
}
