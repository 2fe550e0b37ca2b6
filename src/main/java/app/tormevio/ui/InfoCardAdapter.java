/*
 * Shows a list of Card items in a RecyclerView, each row inflated from the item_join_info layout
 * with a title, a description and an icon. The list is replaced through ListAdapter's submitList,
 * and CardDiffCallback decides which rows change by comparing cards with equals. Each row takes
 * its text in English or Arabic from the session language and loads its icon with Glide. Tapping a
 * row passes its adapter position to the click listener given at construction, and each holder
 * finds a row view once per id and keeps it in its own map.
 */
package app.tormevio.ui;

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

public final class InfoCardAdapter extends ListAdapter<Card, RecyclerView.ViewHolder> {
    /**
     * Receives the tapped row's adapter position; the constructor requires it to be non-null.
     */
    public final Function1<Integer, Unit> clickListener;

    /**
     * Both callbacks use equals that accepts nulls, so two equal cards count as the same item with
     * the same contents and are not rebound. Any difference that makes them unequal fails
     * areItemsTheSame, and DiffUtil then handles the row as a removal plus an insertion rather
     * than an in-place update.
     */
    public static final class CardDiffCallback extends DiffUtil.ItemCallback {
        @Override // DiffUtil.ItemCallback
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            Card oldItem = (Card) oldObject;
            Card newItem = (Card) newObject;
            // A null card in either list ends in an exception instead of a comparison.
            if (oldItem == null) {
                Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                throw null;
            } else if (newItem != null) {
                return Intrinsics.areEqual(oldItem, newItem);
            } else {
                Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                throw null;
            }
        }

        @Override // DiffUtil.ItemCallback
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            Card oldItem = (Card) oldObject;
            Card newItem = (Card) newObject;
            if (oldItem == null) {
                Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                throw null;
            } else if (newItem != null) {
                return Intrinsics.areEqual(oldItem, newItem);
            } else {
                Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                throw null;
            }
        }
    }

    /**
     * The wildcard-typed listener is cast to the field's exact type; a null listener throws.
     */
    public InfoCardAdapter(Function1<? super Integer, Unit> clickListener) {
        super(new CardDiffCallback());
        if (clickListener != null) {
            this.clickListener = (Function1<Integer, Unit>) clickListener;
        } else {
            Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent != null) {
            return new InfoCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_join_info, parent, false));
        }
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        InfoCardViewHolder infoCardViewHolder = (InfoCardViewHolder) holder;
        // The card is taken from the current list at the bound position, and the check after it
        // throws if that slot holds null.
        Card card = getCurrentList().get(position);
        Intrinsics.checkExpressionValueIsNotNull(card, "getItem(position)");
        // Only "en" and "ar" set the texts. With any other session language the two text views
        // keep whatever an earlier binding of this recycled holder put there.
        if (Intrinsics.areEqual(UserSession.getLanguage(), "en")) {
            TextView tvInfoTitle = (TextView) infoCardViewHolder.findCachedView(ViewIds.tvInfoTitle);
            Intrinsics.checkExpressionValueIsNotNull(tvInfoTitle, "tvInfoTitle");
            tvInfoTitle.setText(card.getTitle().getEn());
            TextView tvInfoDescription = (TextView) infoCardViewHolder.findCachedView(ViewIds.tvInfoDescription);
            Intrinsics.checkExpressionValueIsNotNull(tvInfoDescription, "tvInfoDescription");
            tvInfoDescription.setText(card.getDescription().getEn());
        } else if (Intrinsics.areEqual(UserSession.getLanguage(), "ar")) {
            TextView tvInfoTitle = (TextView) infoCardViewHolder.findCachedView(ViewIds.tvInfoTitle);
            Intrinsics.checkExpressionValueIsNotNull(tvInfoTitle, "tvInfoTitle");
            tvInfoTitle.setText(card.getTitle().getAr());
            TextView tvInfoDescription = (TextView) infoCardViewHolder.findCachedView(ViewIds.tvInfoDescription);
            Intrinsics.checkExpressionValueIsNotNull(tvInfoDescription, "tvInfoDescription");
            tvInfoDescription.setText(card.getDescription().getAr());
        }
        // The icon loads on every bind whatever the language, using the row view's context.
        com.bumptech.glide.Glide.with(infoCardViewHolder.itemContainer.getContext()).load(card.getIcon()).into((ImageView) infoCardViewHolder.findCachedView(ViewIds.ivInfoIcon));
    }

    public final class InfoCardViewHolder extends RecyclerView.ViewHolder {
        public HashMap viewCache;
        public final View itemContainer;

        public InfoCardViewHolder(View view) {
            super(view);
            if (view != null) {
                this.itemContainer = view;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // getAdapterPosition is read at tap time, so the listener gets the row's
                        // current position even after list changes have moved it.
                        InfoCardAdapter.this.clickListener.invoke(Integer.valueOf(InfoCardViewHolder.this.getAdapterPosition()));
                    }
                });
                return;
            }
            Intrinsics.checkParameterIsNotNull(view, "containerView");
            throw null;
        }

        /**
         * Looks a child view up by id and stores the result, so later binds of the same holder
         * skip findViewById. A null result is stored too, but it fails the non-null test and is
         * searched for again on the next call.
         */
        public View findCachedView(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(id));
            if (view != null) {
                return view;
            }
            View container = this.itemContainer;
            if (container == null) {
                return null;
            }
            View found = container.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), found);
            return found;
        }
    }
}
