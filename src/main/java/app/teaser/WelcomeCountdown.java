/*
 * Drives the teaser countdown. Each tick splits the remaining milliseconds into days, hours,
 * minutes and seconds and writes them into four text views of the fragment. At the end it records
 * in preferences that the countdown has finished and navigates to the welcome screen. Context,
 * view and text views are looked up on every call, and each is skipped when absent, so work after
 * the fragment has lost them does nothing for that part.
 */
package app.teaser;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.teaser.TeaserFragment;

import o0.y.AppUtils;

public final class WelcomeCountdown extends CountDownTimer {
    public final TeaserFragment fragment;

    public WelcomeCountdown(TeaserFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {

        // Put in prefs, we have finished count down
        Context context = fragment.getContext();
        // The context is null once the fragment is detached, and the finished flag is then not
        // saved.
        if (context != null) {
            AppUtils.savePreference(context, true, "isCountDownStage");
        }

        // Once count down has finished. Go to welcome screen
        View view = fragment.getView();
        if (view != null) {
            AppUtils.navigate(view, R.id.goWelcome);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Get time from current milliseconds
        long seconds = millisUntilFinished / 1000 % 60;
        long minutes = millisUntilFinished / (1000 * 60) % 60;
        long hours = millisUntilFinished / (1000 * 60 * 60) % 24;
        // For example, 90,061,000 ms gives days 1, hours 1, minutes 1 and seconds 1. Days has no
        // modulo, so it is not capped.
        long days = millisUntilFinished / (1000 * 60 * 60 * 24);

        // Update counter:
        // Update Seconds
        TextView tvSeconds = (TextView) fragment.findCachedView(ViewIds.tvSeconds);
        if (tvSeconds != null) {
            tvSeconds.setText(String.format("%02d", seconds));
        }

        // Update Minutes
        TextView tvMinutes = (TextView) fragment.findCachedView(ViewIds.tvMinutes);
        if (tvMinutes != null) {
            tvMinutes.setText(String.format("%02d", minutes));
        }

        // Update Hours
        TextView tvHours = (TextView) fragment.findCachedView(ViewIds.tvHours);
        if (tvHours != null) {
            tvHours.setText(String.format("%02d", hours));
        }

        // Update days
        TextView tvDays = (TextView) fragment.findCachedView(ViewIds.tvDays);
        if (tvDays != null) {
            // %02d pads to at least two digits, so 5 prints as 05 and 100 days prints as 100.
            tvDays.setText(String.format("%02d", days));
        }

    }

}
