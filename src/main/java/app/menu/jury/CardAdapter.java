/*
 * Shows a list of cards in a RecyclerView, each row with a localized title, a description and an
 * icon. ListAdapter holds the list and diffs updates through CardDiffCallback; onCreateViewHolder
 * inflates item_jury_info rows and onBindViewHolder fills them. Each CardViewHolder caches
 * child-view lookups by id and, when its row is tapped, passes its adapter position to the
 * callback given to the constructor. Text follows UserSession's language at bind time, so a
 * language change shows only on rows that are bound again.
 */
package app.menu.jury;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.zentavik.talent.R;
import com.zentavik.talent.models.Card;

import java.util.HashMap;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import kotlin.jvm.functions.Function1;

public final class CardAdapter extends ListAdapter<Card, RecyclerView.ViewHolder> {

    /**
     * Run on each row tap with that row's adapter position; holders reach it through outer().
     */
    public final Function1<Integer, Unit> clickListener;

    public CardAdapter(Function1<? super Integer, Unit> clickListener) {
        super(new CardDiffCallback());
        // checkParameterIsNotNull throws when the value is null, so the throw after it only ends
        // the branch; the same guard pattern protects every parameter in this file.
        if (clickListener == null) {
            Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
            throw null;
        }
        this.clickListener = (Function1<Integer, Unit>)clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        // The cast holds because onCreateViewHolder only ever builds CardViewHolder rows.
        CardViewHolder vh = (CardViewHolder)holder;
        Card item = getCurrentList().get(position);

        // Only "en" and "ar" are handled: with language "ar" a card shows getTitle().getAr() and
        // getDescription().getAr(), and for any other value both text views keep whatever text
        // they already had.
        if(Intrinsics.areEqual(UserSession.getLanguage(), "en")) {
            TextView tvInfoTitle = (TextView)vh.findItemView(ViewIds.tvInfoTitle);
            Intrinsics.checkExpressionValueIsNotNull(tvInfoTitle, "tvInfoTitle");
            tvInfoTitle.setText(item.getTitle().getEn());
            TextView tvInfoTitleDescription = (TextView)vh.findItemView(ViewIds.tvInfoDescription);
            Intrinsics.checkExpressionValueIsNotNull(tvInfoTitleDescription, "tvInfoDescription");
            tvInfoTitleDescription.setText(item.getDescription().getEn());
        } else if (Intrinsics.areEqual(UserSession.getLanguage(), "ar")){
            TextView tvInfoTitle = (TextView)vh.findItemView(ViewIds.tvInfoTitle);
            Intrinsics.checkExpressionValueIsNotNull(tvInfoTitle, "tvInfoTitle");
            tvInfoTitle.setText(item.getTitle().getAr());
            TextView tvInfoTitleDescription = (TextView)vh.findItemView(ViewIds.tvInfoDescription);
            Intrinsics.checkExpressionValueIsNotNull(tvInfoTitleDescription, "tvInfoDescription");
            tvInfoTitleDescription.setText(item.getDescription().getAr());
        }

        // The icon is loaded through Glide whatever the language, into the row's icon view.
        com.bumptech.glide.Glide.with(vh.itemView.getContext()).load(item.getIcon()).into((ImageView)vh.findItemView(ViewIds.ivInfoIcon));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }
        // attachToRoot is false because RecyclerView attaches each row itself; the parent still
        // supplies the layout params.
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jury_info, parent, false));
    }

    public final class CardViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created on the first lookup; maps view ids to the views found for this holder.
         */
        public HashMap viewCache;
        /**
         * The same view passed to super, kept here so findItemView can search within it.
         */
        public final View itemView;

        // Looks up a child view by id, caching the result.
        public View findItemView(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap<>();
            }
            View view = (View)this.viewCache.get(id);

            // A missing view is stored as null, which reads back as a miss, so later calls search
            // again.
            if (view == null) {
                View containerView = this.itemView;
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(id);
                this.viewCache.put(id, view);
            }

            return view;
        }


        public CardViewHolder(final View containerView) {
            super(containerView);
            if (containerView == null) {
                Intrinsics.checkParameterIsNotNull(containerView, "containerView");
                throw null;
            }
            // Must be set before any lookup, because findItemView returns null while this field is
            // unset.
            this.itemView = containerView;
            this.itemView.setOnClickListener((new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The position is read at tap time, so the callback gets the row's current
                    // place after any list change.
                    CardViewHolder.this.outer().clickListener.invoke(getAdapterPosition());
                }
            }));
        }

        final CardAdapter outer() {
            return CardAdapter.this;
        }
    }

    /**
     * Both checks use full equality, so a card with any changed field counts as a different item
     * and DiffUtil removes and inserts it rather than rebinding the row.
     */
    public static final class CardDiffCallback extends DiffUtil.ItemCallback {

        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            Card oldItem = (Card) oldObject;
            Card newItem = (Card) newObject;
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

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            Card oldItem = (Card) oldObject;
            Card newItem = (Card) newObject;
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
}
