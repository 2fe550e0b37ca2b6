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

/**
 * Lists Card items and reports clicks to clickListener as the adapter position of the clicked
 * item.
 */
public final class InfoCardAdapter extends ListAdapter<Card, RecyclerView.ViewHolder> {
    public final kotlin.jvm.functions.Function1<Integer, Unit> clickListener;

    public static final class CardDiffCallback extends DiffUtil.ItemCallback {
        @Override // DiffUtil.ItemCallback
        public boolean areContentsTheSame(Object o, Object o1) {
            Card card = (Card) o;
            Card card2 = (Card) o1;
            if (card == null) {
                Intrinsics.checkParameterIsNotNull(card, "oldItem");
                throw null;
            } else if (card2 != null) {
                return Intrinsics.areEqual(card, card2);
            } else {
                Intrinsics.checkParameterIsNotNull(card2, "newItem");
                throw null;
            }
        }

        @Override // DiffUtil.ItemCallback
        public boolean areItemsTheSame(Object o, Object o1) {
            Card card = (Card) o;
            Card card2 = (Card) o1;
            if (card == null) {
                Intrinsics.checkParameterIsNotNull(card, "oldItem");
                throw null;
            } else if (card2 != null) {
                return Intrinsics.areEqual(card, card2);
            } else {
                Intrinsics.checkParameterIsNotNull(card2, "newItem");
                throw null;
            }
        }
    }

    public InfoCardAdapter(kotlin.jvm.functions.Function1<? super Integer, Unit> bVar) {
        super(new CardDiffCallback());
        // A null listener is rejected with a throw.
        if (bVar != null) {
            this.clickListener = (kotlin.jvm.functions.Function1<Integer, Unit>) bVar;
        } else {
            Intrinsics.checkParameterIsNotNull(bVar, "clickListener");
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            return new InfoCardViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_join_info, viewGroup, false));
        }
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder d0Var, int i) {
        if (d0Var == null) {
            Intrinsics.checkParameterIsNotNull(d0Var, "holder");
            throw null;
        }
        InfoCardViewHolder infoCardViewHolder = (InfoCardViewHolder) d0Var;
        // The item at position i must be a Card, or the cast below throws ClassCastException.
        Object obj = getCurrentList().get(i);
        Intrinsics.checkExpressionValueIsNotNull(obj, "getItem(position)");
        Card card = (Card) obj;
        // Only "en" and "ar" set text. For any other language a recycled holder keeps the texts it
        // last showed.
        if (Intrinsics.areEqual((Object) UserSession.AppState.f(), (Object) "en")) {
            TextView textView = (TextView) infoCardViewHolder._$_findCachedViewById(ViewIds.tvInfoTitle);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tvInfoTitle");
            // getTitle() and getDescription() are used without null checks; a null wrapper throws
            // NullPointerException.
            textView.setText(card.getTitle().getEn());
            TextView textView2 = (TextView) infoCardViewHolder._$_findCachedViewById(ViewIds.tvInfoDescription);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "tvInfoDescription");
            textView2.setText(card.getDescription().getEn());
        } else if (Intrinsics.areEqual((Object) UserSession.AppState.f(), (Object) "ar")) {
            TextView textView3 = (TextView) infoCardViewHolder._$_findCachedViewById(ViewIds.tvInfoTitle);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView3, "tvInfoTitle");
            textView3.setText(card.getTitle().getAr());
            TextView textView4 = (TextView) infoCardViewHolder._$_findCachedViewById(ViewIds.tvInfoDescription);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView4, "tvInfoDescription");
            textView4.setText(card.getDescription().getAr());
        }
        // The icon loads whatever the language.
        com.bumptech.glide.Glide.with(infoCardViewHolder.itemContainer.getContext()).load(card.getIcon()).into((ImageView) infoCardViewHolder._$_findCachedViewById(ViewIds.ivInfoIcon));
    }

    public final class InfoCardViewHolder extends RecyclerView.ViewHolder {
        public HashMap _$_findViewCache;
        public final View itemContainer;

        public InfoCardViewHolder(View view) {
            super(view);
            if (view != null) {
                this.itemContainer = view;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the
                        // holder is being removed, and that -1 goes to the listener as is.
                        InfoCardViewHolder.this.getOuter().clickListener.invoke(Integer.valueOf(InfoCardViewHolder.this.getAdapterPosition()));
                    }
                });
                return;
            }
            Intrinsics.checkParameterIsNotNull(view, "containerView");
            throw null;
        }

        public View _$_findCachedViewById(int i) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            // A lookup that found no view stores null, so a missing id is searched again on every
            // call.
            View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
            if (view != null) {
                return view;
            }
            View view2 = this.itemContainer;
            if (view2 == null) {
                return null;
            }
            View findViewById = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }

        final InfoCardAdapter getOuter() {
            return InfoCardAdapter.this;
        }
    }
}
