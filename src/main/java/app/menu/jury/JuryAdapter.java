/*
 * Lists jury members in a RecyclerView, each row with a name and title in the session language and
 * an avatar photo. ListAdapter supplies the current list and diffs updates through
 * JuryDiffCallback, which matches rows by id; onCreateViewHolder inflates item_jury rows and
 * onBindViewHolder fills them. Only the btJury button in each row reports taps, passing the row's
 * adapter position to the callback given at construction.
 */
package app.menu.jury;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.bumptech.glide.RequestBuilder;

import com.zentavik.talent.R;
import com.zentavik.talent.models.Jury;
import com.zentavik.talent.models.TranslationsJuri;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import kotlin.jvm.functions.Function1;

public final class JuryAdapter extends ListAdapter<Jury, RecyclerView.ViewHolder> {

    /**
     * Receives the adapter position of the row whose button was tapped.
     */
    public final Function1<Integer, Unit> clickListener;

    public JuryAdapter(Function1<? super Integer, Unit> clickListener) {
        super(new JuryDiffCallback());
        if (clickListener == null) {
            Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
            throw null;
        }

        // Holders reach this callback through outer().
        this.clickListener = (Function1<Integer, Unit>)clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        JuryViewHolder vh = (JuryViewHolder)holder;
        Jury jury = this.getCurrentList().get(position);

        // Throws if the current list holds null at this position.
        Intrinsics.checkExpressionValueIsNotNull(jury, "getItem(position)");

        ArrayList<TranslationsJuri> translations = jury.getTranslations();
        // Picks the first translation whose locale equals the session language: with locales fr
        // then en and language "en", the second entry fills the row and the loop stops. With a
        // null list or no match, the name and description views keep their previous text.
        if (translations != null) {
            for (TranslationsJuri translation : translations) {
                if(Intrinsics.areEqual(UserSession.getLanguage(), translation.getLocale())) {
                    TextView tvJuryName = (TextView)vh.findItemView(ViewIds.tvJuryName);
                    Intrinsics.checkExpressionValueIsNotNull(tvJuryName, "tvJuryName");
                    // The translation's name goes to the name view, and its title goes to the
                    // description view.
                    tvJuryName.setText(translation.getName());
                    TextView tvJuryDescription = (TextView)vh.findItemView(ViewIds.tvJuryDescription);
                    Intrinsics.checkExpressionValueIsNotNull(tvJuryDescription, "tvJuryDescription");
                    tvJuryDescription.setText(translation.getTitle());
                    break;
                }
            }
        }

        RequestBuilder<Drawable> builder = com.bumptech.glide.Glide.with(vh.itemView.getContext()).load(jury.getPhoto());
        // Glide shows a copy at 0.2 times the target size while the full photo loads; this is set
        // on the builder before into starts the request.
        builder.thumbnail(0.2F);
        builder.into((ImageView)vh.findItemView(ViewIds.ivJuryAvatar));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }
        // attachToRoot is false because RecyclerView attaches each row itself.
        return new JuryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jury, parent, false));
    }

    public final class JuryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created lazily; maps view ids to the views found for this holder.
         */
        public HashMap viewCache;
        public final View itemView;

        // Looks up a child view by id, caching the result.
        public View findItemView(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap<>();
            }
            View view = (View)this.viewCache.get(id);
            // A null lookup result is cached but reads as a miss, so it is retried on the next
            // call.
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

        public JuryViewHolder(final View containerView) {
            super(containerView);
            if (containerView == null) {
                Intrinsics.checkParameterIsNotNull(containerView, "containerView");
                throw null;
            }
            // Must be set before the btJury lookup below: findItemView returns null while itemView
            // is unset, and the button would then be null.
            this.itemView = containerView;
            // Only the button gets a listener here; the row view itself gets none.
            MaterialButton btJury = (MaterialButton)this.findItemView(ViewIds.btJury);
            btJury.setOnClickListener((new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The position is read at tap time, so it reflects list changes made since
                    // binding.
                    JuryViewHolder.this.outer().clickListener.invoke(JuryViewHolder.this.getAdapterPosition());
                }
            }));
        }

        final JuryAdapter outer() {
            return JuryAdapter.this;
        }
    }

    /**
     * Rows are matched by id, and full equality decides whether a matched row must be rebound, so
     * a changed member with the same id is updated in place.
     */
    public static final class JuryDiffCallback extends DiffUtil.ItemCallback {

        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            Jury oldItem = (Jury) oldObject;
            Jury newItem = (Jury) newObject;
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
            Jury oldItem = (Jury) oldObject;
            Jury newItem = (Jury) newObject;
            if (oldItem == null) {
                Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                throw null;
            } else if (newItem == null) {
                Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                throw null;
            } else {
                return oldItem.getId() == newItem.getId();
            }
        }
    }
}
