/*
 * Converts the voting start from the observed model into a whole-day countdown, stores it in the
 * fragment's daysLeftMessage and shows it in the voting title. Today is rebuilt as a yyyy-MM-dd
 * string and parsed with the same format as votingStart, so both dates fall at local midnight and
 * the time of day drops out.
 */
package com.zentavik.talent.core.profile.videos;

import android.widget.TextView;

import app.resource.ViewIds;
import app.profile.videos.VideosVM;

import com.zentavik.talent.R;
import com.zentavik.talent.models.VotingStartModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns the voting start date into the day count shown in tvTitleVoting. A null model hides the
 * upload controls instead.
 */
public final class VotingStartObserver implements Observer {
    public final VideosVM viewModel;
    public final VideosFragment fragment;

    @Override
    public void onChanged(Object value) {
        try {
            VotingStartModel votingStartModel = (VotingStartModel) value;
            if (votingStartModel != null) {
                // Calendar months are zero-based, hence the +1. Lenient parsing accepts the
                // unpadded month and day.
                String today = Calendar.getInstance().get(Calendar.YEAR) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date todayDate = dateFormat.parse(today);
                // parse reads from the start of the string and ignores trailing text, so a value
                // that begins with yyyy-MM-dd is enough.
                Date startDate = dateFormat.parse(votingStartModel.getVotingStart());
                Intrinsics.checkExpressionValueIsNotNull(todayDate, "d1");
                long todayMillis = todayDate.getTime();
                Intrinsics.checkExpressionValueIsNotNull(startDate, "d2");
                // Both strings parse at local midnight. A start that has passed gives 0, and the
                // rounding keeps a whole day when a daylight-saving switch makes it 23 or 25 hours.
                long difference = Math.max(0L, startDate.getTime() - todayMillis);
                // Example: a start three days ahead differs by 259200000 ms, and 259200000 /
                // 86400000 = 3.0 gives "3 " plus video_days_left. Across a daylight-saving switch,
                // 71 hours give 2.96 and 73 hours give 3.04, and both are shown as 3.
                fragment.daysLeftMessage = Long.toString(Math.round(difference / 86400000d)) + " " + fragment.getString(R.string.video_days_left);
                TextView textView = (TextView) fragment.findCachedView(ViewIds.tvTitleVoting);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitleVoting");
                textView.setText(VideosFragment.requireDaysLeftMessage(fragment));
            } else {
                // A null model leaves daysLeftMessage and the title text as they were.
                fragment.hideUploadControls();
            }
        } catch (Throwable thrown) {
            // A malformed votingStart raises ParseException, which leaves this method unchecked by
            // way of rethrow.
            throw rethrow(thrown);
        }
    }

    public VotingStartObserver(VideosVM viewModel, VideosFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    // Rethrows the checked parse exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
