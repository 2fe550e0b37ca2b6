/*
 * Binds ImportantDate records to rows inflated from item_important_date in a RecyclerView.
 * onCreateViewHolder wraps each row in a DateViewHolder, whose findCachedView memoizes view
 * lookups. onBindViewHolder reads the item at the bound position to fill in the date range and a
 * title in the session language. The dates list starts empty and getItemCount reports its size, so
 * rows appear only once that public field holds items.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.zentavik.talent.R;
import com.zentavik.talent.models.ImportantDate;
import com.zentavik.talent.models.TranslationsDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import o0.y.AppUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class ImportantDatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both getItemCount and onBindViewHolder throw a NullPointerException if this is set to null,
     * rather than treating it as an empty list.
     */
    public ArrayList<ImportantDate> dates;
    public final class DateViewHolder extends RecyclerView.ViewHolder {
        public HashMap viewCache;
        public final View containerView;

        /**
         * Searches the row with findViewById only on a cache miss. A lookup that finds nothing
         * stores null, and because a null entry also counts as a miss, that id is searched again
         * on every later call.
         */
        public View findCachedView(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }

            View view = (View) this.viewCache.get(id);
            if (view == null) {
                View container = this.containerView;
                if (container == null) {
                    return null;
                }

                view = container.findViewById(id);
                this.viewCache.put(id, view);
            }

            return view;
        }

        public DateViewHolder(View containerView) {
            super(containerView);
            if (containerView == null) {
                Intrinsics.checkParameterIsNotNull(containerView, "containerView");
                throw null;
            }
            // Set once and final, so findCachedView always has a root view to search after
            // construction.
            this.containerView = containerView;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }

        // The cast holds because onCreateViewHolder creates only DateViewHolder instances.
        final ImportantDatesAdapter.DateViewHolder viewHolder = (ImportantDatesAdapter.DateViewHolder) holder;
        ArrayList<ImportantDate> dates = this.dates;
        if (dates == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Object item = dates.get(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "list!![position]");
        ImportantDate date = (ImportantDate) item;

        final String rawFrom = date.getDateFrom();
        // Stored dates use the "yyyy-MM-dd HH:mm:ss" pattern. They are shown as the full month
        // name plus an unpadded day, so day five prints as "5", not "05". A missing or unreadable
        // date shows as empty.
        final Date fromDate = rawFrom != null ? AppUtils.parseDate(rawFrom, "yyyy-MM-dd HH:mm:ss") : null;
        final String rawTo = date.getDateTo();
        final Date toDate = rawTo != null ? AppUtils.parseDate(rawTo, "yyyy-MM-dd HH:mm:ss") : null;
        // The formatter is fixed to US English, so month names stay English whatever the device
        // locale. If only the end date is readable the row reads " - " followed by it, and if
        // neither is readable it reads just " - ".
        final String fromDateStr = fromDate != null ? new SimpleDateFormat("MMMM d", new Locale("en", "US")).format(fromDate) : "";
        final String toDateStr = toDate != null ? new SimpleDateFormat("MMMM d", new Locale("en", "US")).format(toDate) : "";

        final TextView tvDate = (TextView)viewHolder.findCachedView(ViewIds.tvDate);
        Intrinsics.checkExpressionValueIsNotNull(tvDate, "tvDate");
        tvDate.setText(fromDateStr + " - " +  toDateStr);


        final List translations = date.getTranslations();
        if (translations != null) {

            TranslationsDate translation;
            for(Iterator iterator = translations.iterator(); iterator.hasNext(); ) {
                translation = (TranslationsDate) iterator.next();
                // The language is read again on each pass. The first translation whose locale
                // equals it, with two nulls counting as equal, sets the title and ends the loop.
                // If nothing matches or the list is null, tvUploadVideo is not written, so a
                // recycled row keeps the title it last showed.
                final String locale = UserSession.getLanguage();
                if (Intrinsics.areEqual(locale, translation.getLocale())) {
                    TextView tvUploadVideo = (TextView) viewHolder.findCachedView(ViewIds.tvUploadVideo);
                    Intrinsics.checkExpressionValueIsNotNull(tvUploadVideo, "tvUploadVideo");
                    tvUploadVideo.setText(translation.getTitle());
                    break;
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        ArrayList<ImportantDate> dates = this.dates;
        if (dates != null) {
            return dates.size();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public ImportantDatesAdapter(Function1<? super Integer, Unit> click) {
        super();
        if (click == null) {
            Intrinsics.checkParameterIsNotNull(click, "click");
            throw null;
        }
        this.dates = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_important_date, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(pare\u2026tant_date, parent, false)");
        return new ImportantDatesAdapter.DateViewHolder(itemView);
    }

}
