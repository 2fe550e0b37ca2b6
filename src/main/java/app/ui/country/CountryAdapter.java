/*
 * Shows a list of CountryModel rows in a RecyclerView. setCountries replaces the list and redraws
 * it. Binding highlights the row whose default-language name equals selectedName; other rows
 * alternate gray and white by position. Each row's text is the Arabic or the default name,
 * depending on the session language. Clicking a row passes its name and then its model to the two
 * callbacks.
 */
package app.ui.country;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.zentavik.talent.R;
import com.zentavik.talent.models.CountryModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.android.extensions.LayoutContainer;

/**
* Simple adapter that can hold a list of countries.
*
* */
public final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
    /**
     * Compared with each row's default-language name through Objects.equals, so while it is null
     * only rows with a null name are highlighted.
     */
    public String selectedName;
    public final Function1<String, Unit> onItemClick;
    public final Function1<CountryModel, Unit> onCountryClick;
    /**
     * Starts empty. setCountries stores the caller's list object itself, so the adapter and the
     * caller share it.
     */
    public ArrayList<CountryModel> countries;

    // Bits of defaults select the default callbacks: 1 for onItemClick, 2 for onCountryClick
    public CountryAdapter(Function1<String, Unit> onItemClick, Function1<CountryModel, Unit> onCountryClick, int defaults) {
        // For example, defaults 3 replaces both arguments with the no-op callbacks, 1 replaces
        // only onItemClick, and 0 keeps both as passed.
        if ((defaults & 1) != 0) {
            onItemClick = DefaultStringClick.INSTANCE;
        }
        if ((defaults & 2) != 0) {
            onCountryClick = DefaultCountryClick.INSTANCE;
        }
        this.onItemClick = onItemClick;
        this.onCountryClick = onCountryClick;
        countries = new ArrayList<>();
    }

    public final void setCountries(ArrayList<CountryModel> countryList) {
        // A null or empty list is ignored and the current rows stay, so the list cannot be cleared
        // through this method.
        if (countryList != null && !countryList.isEmpty()) {
            countries = countryList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country_list, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {

        CountryModel item = countries.get(position); // Item shown at this position

        // Selection is checked against the default-language name, even when the text shown is the
        // Arabic one.
        if (Objects.equals(countries.get(holder.getAdapterPosition()).getName(), selectedName)) {
            holder.containerView.setBackgroundColor(
                    ContextCompat.getColor(
                            holder.containerView.getContext(),
                            R.color.colorPrimary
                    )
            );

            // Show selected item text in white
            ((TextView) holder.findCachedView(ViewIds.tvCountryName)).setTextColor(
                    ContextCompat.getColor(
                            holder.containerView.getContext(),
                            android.R.color.white
                    )
            );
        } else {
            ((TextView) holder.findCachedView(ViewIds.tvCountryName)).setTextColor(
                    ContextCompat.getColor(
                            holder.containerView.getContext(),
                            android.R.color.black
                    )
            );
            // Every branch sets both the text and the background color, because a recycled holder
            // keeps the colors of its previous row. Even positions get gray and odd positions
            // white.
            if (holder.getAdapterPosition() % 2 == 0) {
                holder.containerView.setBackgroundColor(
                        ContextCompat.getColor(
                                holder.containerView.getContext(),
                                android.R.color.darker_gray
                        )
                );
            } else {
                holder.containerView.setBackgroundColor(
                        ContextCompat.getColor(
                                holder.containerView.getContext(),
                                android.R.color.white
                        )
                );
            }
        }

        // Show country name based on current language of user
        TextView tvCountryName = (TextView) holder.findCachedView(ViewIds.tvCountryName);
        String name;
        // Only the code "ar" picks the Arabic name; any other code uses the default name. A null
        // name clears the text, and any other name is shown with surrounding whitespace trimmed.
        if (UserSession.getLanguage().equals("ar")) {
            name = item.getNameAr();
        } else {
            name = item.getName();
        }
        tvCountryName.setText(name != null ? StringsKt.trim(name).toString() : null);

    }

    // Holds the views of one country row
    public final class CountryViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
        /**
         * Created lazily on the first findCachedView call.
         */
        public HashMap<Integer, View> viewCache;
        public final View containerView;

        public CountryViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
            // Set once per holder, the listener reads the position at click time, so it follows
            // whichever row the holder is currently bound to.
            this.containerView.setOnClickListener(view -> {
                // A row with no adapter position (list replaced, row being removed) is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                String name = countries.get(getAdapterPosition()).getName();
                if (name == null) {
                    // A null name throws here, before either callback runs.
                    throw new NullPointerException();
                }
                // onItemClick gets the default-language name first, then onCountryClick gets the
                // whole model.
                onItemClick.invoke(name); // Notify with callback

                onCountryClick.invoke(countries.get(getAdapterPosition())); // Notify with callback

            });
        }

        @Override
        public View getContainerView() {
            return containerView;
        }

        // Finds a view inside the row once and caches it by id
        public View findCachedView(int id) {
            if (viewCache == null) {
                viewCache = new HashMap<>();
            }
            View view = viewCache.get(id);
            // A cached null counts as missing, so an id absent from the row is searched again on
            // each call.
            if (view == null) {
                View container = containerView;
                if (container == null) {
                    return null;
                }
                view = container.findViewById(id);
                viewCache.put(id, view);
            }
            return view;
        }
    }
}
