/*
 * Shows a list of Card items, each row inflated from item_join_info with a title, a description
 * and a round icon. The text comes from the session language: English strings are used for "en"
 * and Arabic strings for "ar". The icon is loaded with Glide from the card's icon value. A tap on
 * a row passes that row's adapter position to the function given to the constructor, and DiffUtil
 * compares cards by equality to work out list updates.
 */
package app.jalrilor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.bumptech.glide.Glide;

import com.zentavik.talent.R;
import com.zentavik.talent.models.Card;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.android.extensions.LayoutContainer;

public final class InfoCardAdapter extends ListAdapter<Card, RecyclerView.ViewHolder> {
    public final Function1<Integer, Unit> clickListener;

    public InfoCardAdapter(Function1<? super Integer, Unit> clickListener) {
        super(new CardDiffCallback());
        // The unchecked cast narrows the wildcard type so that invoke can be called with an
        // Integer position.
        this.clickListener = (Function1<Integer, Unit>) clickListener;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InfoViewHolder viewHolder = (InfoViewHolder) holder;
        Card item = getItem(position);
        // Only "en" and "ar" set the text; for any other language neither branch runs and both
        // text views keep what they already show.
        if (Intrinsics.areEqual(UserSession.getLanguage(), "en")) {
            TextView tvInfoTitle = (TextView) viewHolder.findCachedView(ViewIds.tvInfoTitle);
            tvInfoTitle.setText(item.getTitle().getEn());
            TextView tvInfoDescription = (TextView) viewHolder.findCachedView(ViewIds.tvInfoDescription);
            tvInfoDescription.setText(item.getDescription().getEn());
        } else if (Intrinsics.areEqual(UserSession.getLanguage(), "ar")) {
            TextView tvInfoTitle = (TextView) viewHolder.findCachedView(ViewIds.tvInfoTitle);
            tvInfoTitle.setText(item.getTitle().getAr());
            TextView tvInfoDescription = (TextView) viewHolder.findCachedView(ViewIds.tvInfoDescription);
            tvInfoDescription.setText(item.getDescription().getAr());
        }
        Context context = viewHolder.containerView.getContext();
        // Loading through Glide into the same image view replaces any earlier request for that
        // view, so a recycled row does not show the previous card's icon once this load takes
        // over.
        Glide.with(context).load(item.getIcon()).into((CircleImageView) viewHolder.findCachedView(ViewIds.ivInfoIcon));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_join_info, parent, false);
        return new InfoViewHolder(view);
    }

    public final class InfoViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
        public HashMap viewCache;
        public final View containerView;

        public InfoViewHolder(View view) {
            super(view);
            this.containerView = view;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Function1<Integer, Unit> listener = InfoCardAdapter.this.clickListener;
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is
                    // being removed or a data change is still pending layout; the value is passed
                    // on as is, so the listener receives -1 in those cases.
                    int adapterPosition = InfoViewHolder.this.getAdapterPosition();
                    listener.invoke(adapterPosition);
                }
            });
        }

        /**
         * Looks each view up once by id and keeps it in a map that is created on first use, so
         * later binds skip findViewById. An id that is not found is stored as null, but a null
         * entry counts as a miss, so it is searched for again on the next call.
         */
        public View findCachedView(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(id));
            if (view != null) {
                return view;
            }
            View containerView = getContainerView();
            if (containerView == null) {
                return null;
            }
            View found = containerView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), found);
            return found;
        }

        @Override
        public View getContainerView() {
            return this.containerView;
        }
    }

    public static final class CardDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            Card oldItem = (Card) oldObject;
            Card newItem = (Card) newObject;
            // Both checks use equality, so a card whose content changes counts as a different
            // item; DiffUtil then reports a removal and an insertion rather than a change in
            // place.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            Card oldItem = (Card) oldObject;
            Card newItem = (Card) newObject;
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }
}
