/*
 * Shows rules as expandable rows: each row's title button shows a localized rule title and toggles
 * a description below it. onCreateViewHolder inflates item_rule, and the RuleViewHolder
 * constructor wires the title's toggle once. onBindViewHolder first collapses a row left open,
 * then writes the title and description for the session language. Expansion is never stored in the
 * WidgetModel items, so it is lost whenever a row is rebound; RuleDiffCallback uses full equality
 * for both identity and content.
 */
package app.menu.rules;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.zentavik.talent.R;
import com.zentavik.talent.models.WidgetModel;
import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import androidx.core.content.ContextCompat;

/**
 * Unlike the jury adapters, this takes no tap callback; all interaction stays inside the row.
 */
public final class RuleAdapter extends ListAdapter<WidgetModel, RecyclerView.ViewHolder> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // checkParameterIsNotNull throws on null; the throw after it only ends the branch.
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        // The cast holds because onCreateViewHolder only ever builds RuleViewHolder rows.
        RuleViewHolder vh = (RuleViewHolder)holder;

        WidgetModel rule = this.getCurrentList().get(position);
        // A row left expanded by its previous item starts collapsed, through the title's toggle.
        if (vh.findItemView(ViewIds.description).getVisibility() != View.GONE) {
            // callOnClick runs the title's listener, so collapsing also restores the collapsed
            // icon and colors instead of only hiding the description.
            vh.findItemView(ViewIds.title).callOnClick();
        }
        // "en" uses the English title and description, and "ar" the Arabic ones.
        if (Intrinsics.areEqual(UserSession.getLanguage(), "en")) {
            MaterialButton title = (MaterialButton)vh.findItemView(ViewIds.title);
            Intrinsics.checkExpressionValueIsNotNull(title, "title");
            title.setText(rule.getTitle().getEn());
            TextView description = (TextView)vh.findItemView(ViewIds.description);
            Intrinsics.checkExpressionValueIsNotNull(description, "description");
            description.setText(rule.getDescription().getEn());
        } else {
            if(!Intrinsics.areEqual(UserSession.getLanguage(), "ar")) {
                // Any other language returns without setting text, so the row keeps its old text;
                // the collapse above has already run.
                return;
            }
            MaterialButton title = (MaterialButton)vh.findItemView(ViewIds.title);
            Intrinsics.checkExpressionValueIsNotNull(title, "title");
            title.setText(rule.getTitle().getAr());
            TextView description = (TextView)vh.findItemView(ViewIds.description);
            Intrinsics.checkExpressionValueIsNotNull(description, "description");
            description.setText(rule.getDescription().getAr());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }
        // attachToRoot is false because RecyclerView attaches each row itself.
        return new RuleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule, parent, false));
    }

    public final class RuleViewHolder extends RecyclerView.ViewHolder {
        /**
         * The same view given to super; findItemView searches within it.
         */
        public final View itemView;
        /**
         * Created lazily; after the first lookup of an id, the listener's repeated lookups are map
         * hits.
         */
        public HashMap viewCache;

        // Looks up a child view by id, caching the result.
        public View findItemView(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap<>();
            }
            View view = (View)this.viewCache.get(id);
            if (view == null) {
                View containerView = this.itemView;
                // Returns null until the constructor has set itemView.
                if (containerView == null) {
                    return null;
                }
                // A null result is cached but reads as a miss, so later calls search again.
                view = containerView.findViewById(id);
                this.viewCache.put(id, view);
            }

            return view;
        }


        public RuleViewHolder(final View containerView) {
            super(containerView);
            if (containerView == null) {
                Intrinsics.checkParameterIsNotNull(containerView, "containerView");
                throw null;
            }
            // Set before the title lookup below, which would otherwise return null.
            this.itemView = containerView;
            // The title listener is set once per holder. The expanded state lives only in the
            // description's visibility, not in the item, so binding collapses a recycled row.
            MaterialButton title = (MaterialButton) findItemView(ViewIds.title);
            // Tapping the title toggles the description and restyles the button.
            title.setOnClickListener((new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Every lookup here goes through the holder's cache, so the views found
                    // earlier are reused.
                    TextView description = (TextView) RuleViewHolder.this.findItemView(ViewIds.description);
                    Intrinsics.checkExpressionValueIsNotNull(description, "description");
                    // The description's visibility picks the direction: GONE means expand, and
                    // VISIBLE or INVISIBLE means collapse.
                    if (description.getVisibility() == View.GONE) {
                        TextView shownDescription = (TextView) RuleViewHolder.this.findItemView(ViewIds.description);
                        Intrinsics.checkExpressionValueIsNotNull(shownDescription, "description");
                        // Expanded look: a minus icon, dark gray background and stroke, and text
                        // in the primary color.
                        shownDescription.setVisibility(View.VISIBLE);
                        MaterialButton iconTitle = (MaterialButton) RuleViewHolder.this.findItemView(ViewIds.title);
                        Intrinsics.checkExpressionValueIsNotNull(iconTitle, "title");
                        Intrinsics.checkExpressionValueIsNotNull(view, "view");
                        // Drawables and colors are resolved from the tapped view's context.
                        iconTitle.setIcon(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_remove_black));
                        MaterialButton backgroundTitle = (MaterialButton) RuleViewHolder.this.findItemView(ViewIds.title);
                        Intrinsics.checkExpressionValueIsNotNull(backgroundTitle, "title");
                        backgroundTitle.setBackgroundTintList(ContextCompat.getColorStateList(view.getContext(), android.R.color.darker_gray));
                       MaterialButton strokeTitle = (MaterialButton) RuleViewHolder.this.findItemView(ViewIds.title);
                        Intrinsics.checkExpressionValueIsNotNull(strokeTitle, "title");
                        strokeTitle.setStrokeColor(ContextCompat.getColorStateList(view.getContext(), android.R.color.darker_gray));
                        MaterialButton textColorTitle = (MaterialButton) RuleViewHolder.this.findItemView(ViewIds.title);
                        textColorTitle.setTextColor(ContextCompat.getColorStateList(view.getContext(), R.color.colorPrimary));
                    } else {
                        TextView hiddenDescription = (TextView) RuleViewHolder.this.findItemView(ViewIds.description);
                        Intrinsics.checkExpressionValueIsNotNull(hiddenDescription, "description");
                        // The collapsed look reverses it: a plus icon, primary-colored background
                        // and stroke, and white text, so each tap flips between the two styles.
                        hiddenDescription.setVisibility(View.GONE);
                        MaterialButton iconTitle = (MaterialButton) RuleViewHolder.this.findItemView(ViewIds.title);
                        Intrinsics.checkExpressionValueIsNotNull(iconTitle, "title");
                        Intrinsics.checkExpressionValueIsNotNull(view, "view");
                        iconTitle.setIcon(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_add_white));
                        MaterialButton backgroundTitle = (MaterialButton) RuleViewHolder.this.findItemView(ViewIds.title);
                        Intrinsics.checkExpressionValueIsNotNull(backgroundTitle, "title");
                        backgroundTitle.setBackgroundTintList(ContextCompat.getColorStateList(view.getContext(), R.color.colorPrimary));
                        MaterialButton strokeTitle = (MaterialButton) RuleViewHolder.this.findItemView(ViewIds.title);
                        Intrinsics.checkExpressionValueIsNotNull(strokeTitle, "title");
                        strokeTitle.setStrokeColor(ContextCompat.getColorStateList(view.getContext(), R.color.colorPrimary));
                        MaterialButton textColorTitle = (MaterialButton) RuleViewHolder.this.findItemView(ViewIds.title);
                        textColorTitle.setTextColor(ContextCompat.getColorStateList(view.getContext(), android.R.color.white));
                    }

                }
            }));
        }
    }


    /**
     * Items are supplied through ListAdapter's submitList and diffed by RuleDiffCallback.
     */
    public RuleAdapter() {
        super(new RuleDiffCallback());
    }

    /**
     * Both checks use full equality, so a rule whose text changes is treated as one removed and
     * one inserted item, and its new row is bound collapsed.
     */
    public static final class RuleDiffCallback extends DiffUtil.ItemCallback {

        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            WidgetModel oldItem = (WidgetModel) oldObject;
            WidgetModel newItem = (WidgetModel) newObject;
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

        /**
         * Because identity here equals full equality, areContentsTheSame is reached only for equal
         * items and returns true for them.
         */
        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            WidgetModel oldItem = (WidgetModel) oldObject;
            WidgetModel newItem = (WidgetModel) newObject;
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
