/*
 * Shows a list of Post objects in a RecyclerView, and ListAdapter works out list changes through
 * DiffCallback. Each post's type string picks a view type. "pb" gets a progress-bar row, and every
 * other type, known or not, gets the same feed row. Binding a feed row writes the post's message
 * and loads its image with Glide. A tap on that row looks up the post at its current position and
 * hands the post's link to the function passed to the constructor. Both holders find child views
 * through a per-holder map from view id to View, filled on first use.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.models.Post;

import java.util.HashMap;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import o0.y.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FeedAdapter extends ListAdapter<Post, RecyclerView.ViewHolder> {

    /**
     * Receives the link of a tapped feed row; set once in the constructor and shared by every
     * FeedItemViewHolder.
     */
    public final Function1<String, Unit> clickListener;

    /**
     * A null type or any string not listed, e.g. "blog", falls through to 0. Only -2 changes the
     * layout; 0 to 4 share the feed row. RecyclerView keeps a separate pool of recycled holders
     * for each view type, so feed rows of different types are not reused for one another.
     */
    @Override
    public int getItemViewType(int position) {
        String type = getCurrentList().get(position).getType();
        if (type != null) {
            switch (type) {
                case "youtube":
                    return 4;
                case "twitter":
                    return 3;
                case "instagram":
                    return 2;
                case "facebook":
                    return 1;
                case "pb":
                    return -2;
            }
        }
        return 0;
    }

    /**
     * Any view type other than -2 builds a feed row, so a new type added to getItemViewType gets
     * the feed layout unless it is handled here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }
        if (viewType != -2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed, parent, false);
            return new FeedItemViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_bar, parent, false);
        return new ProgressViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        // The type is recomputed from the same position, so it matches the holder that
        // onCreateViewHolder built. The cast to FeedItemViewHolder below holds only while -2 is
        // the one progress type.
        int viewHolderType = getItemViewType(position);
        switch (viewHolderType) {
            case -2:
                break;
            // Types 0 to 4 put the message into tvTitle and load the image into ivPhoto.
            case 0:
            case 2:
            case 3:
            case 4:
            case 1:
                FeedItemViewHolder itemViewHolder = (FeedItemViewHolder) holder;
                Post item = getCurrentList().get(position);
                Intrinsics.checkExpressionValueIsNotNull(item, "getItem(position)");
                TextView textView = (TextView) itemViewHolder.findCachedView(ViewIds.tvTitle);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitle");
                textView.setText(item.getMessage());
                // Glide loads with the row's own context. Loading into an ImageView replaces any
                // request still running on that view, so a recycled row drops the load for the
                // post it showed before.
                com.bumptech.glide.Glide.with(itemViewHolder.containerView.getContext()).load(item.getImage())
                        .into((ImageView) itemViewHolder.findCachedView(ViewIds.ivPhoto));
                break;
        }

    }

    /**
     * The DiffCallback goes to ListAdapter before the null check because the super call must come
     * first; a null listener then throws.
     */
    public FeedAdapter(Function1<? super String, Unit> clickListener) {
        super(new DiffCallback());
        if (clickListener == null) {
            Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
            throw null;
        }
        this.clickListener = (Function1<String, Unit>) clickListener;
    }

    /**
     * Holds one feed row. Its click listener is attached once here and reads the position on each
     * tap, so binding never has to attach it again.
     */
    public final class FeedItemViewHolder extends RecyclerView.ViewHolder {
        public final View containerView;
        public HashMap cache;

        public FeedItemViewHolder(View containerView) {
            super(containerView);
            if (containerView == null) {
                Intrinsics.checkParameterIsNotNull(containerView, "containerView");
                throw null;
            }
            this.containerView = containerView;
            containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedItemViewHolder viewHolder = FeedAdapter.FeedItemViewHolder.this;
                    Function1<String, Unit> listener = FeedAdapter.this.clickListener;
                    // The position is read when the tap happens, not when the holder is bound, so
                    // a recycled holder opens the post it shows now; a row with no position yet
                    // (removed or being laid out) opens nothing. A post with a null link throws.
                    if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    String link = getCurrentList().get(viewHolder.getAdapterPosition()).getLink();
                    if (link == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    listener.invoke(link);
                }
            });
        }

        /**
         * The first call for an id runs findViewById and stores the result, and later calls return
         * the stored View without searching again. A null result is stored too, but get then
         * returns null, so the search simply runs again on the next call.
         */
        public View findCachedView(int id) {
            if (this.cache == null) {
                this.cache = new HashMap();
            }
            View view = (View) this.cache.get(id);
            if (view == null) {
                View container = this.containerView;
                if (container == null) {
                    return null;
                }
                view = container.findViewById(id);
                this.cache.put(id, view);
            }
            return view;
        }
    }

    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public final View containerView;
        public HashMap cache;

        public ProgressViewHolder(View containerView) {
            super(containerView);
            if (containerView == null) {
                Intrinsics.checkParameterIsNotNull(containerView, "containerView");
                throw null;
            }
            this.containerView = containerView;
            // The bar is looked up and tinted once per holder, and reused holders keep the tint.
            // If the layout has no holderPb, the check below throws.
            ProgressBar holderPb = (ProgressBar) findCachedView(ViewIds.holderPb);
            Intrinsics.checkExpressionValueIsNotNull(holderPb, "holderPb");
            AppUtils.tintProgress(holderPb, R.color.colorPrimary);
        }

        private View findCachedView(int id) {
            if (this.cache == null) {
                this.cache = new HashMap();
            }
            View view = (View) this.cache.get(id);
            if (view == null) {
                View container = this.containerView;
                if (container == null) {
                    return null;
                }
                view = container.findViewById(id);
                this.cache.put(id, view);
            }
            return view;
        }
    }

    /**
     * Both checks run the same Intrinsics.areEqual comparison, so for any pair of posts they always
     * give the same answer. Null posts throw.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            Post oldItem = (Post) oldObject;
            Post newItem = (Post) newObject;

            if (oldItem == null) {
                Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                throw null;
            }
            if (newItem == null) {
                Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                throw null;
            }
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            Post oldItem = (Post) oldObject;
            Post newItem = (Post) newObject;

            if (oldItem == null) {
                Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                throw null;
            }
            if (newItem == null) {
                Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                throw null;
            }
            // Identity uses the same test as contents. So when a post's fields change, DiffUtil
            // sees one item removed and another inserted, not one item changed in place.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }
}
