package com.zentavik.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.google.android.material.textfield.TextInputLayout;
import com.zentavik.talent.core.home.HomeFragment;
import com.zentavik.talent.core.teaser.TeaserFragment;
import com.zentavik.talent.core.welcome.WelcomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Area A's jobs, each through the app as MainActivity starts it, against the server of stubs/. */
public class AJobsTest extends AppTest {

    @Test
    public void teaserIsTheStartScreenAndCountsDown() {
        launch(false);
        waitFor("the teaser", () -> shown() instanceof TeaserFragment);
        waitFor("the countdown", () -> !text(ViewIds.tvDays).equals("00"));
        assertTrue(Integer.parseInt(text(ViewIds.tvDays)) > 0);
    }

    @Test
    public void teaserSubscribesAValidEmail() {
        launch(false);
        waitFor("the teaser", () -> shown() instanceof TeaserFragment);
        ((EditText) view(ViewIds.etFullName)).setText("Test Fan");
        ((EditText) view(ViewIds.etEmail)).setText("fan@example.com");
        view(ViewIds.btnSend).performClick();
        waitFor("the subscribed toast", () -> activity().getString(R.string.subscribed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(view(ViewIds.etEmail).isEnabled());
    }

    @Test
    public void teaserRefusesAnInvalidEmail() {
        launch(false);
        waitFor("the teaser", () -> shown() instanceof TeaserFragment);
        ((EditText) view(ViewIds.etEmail)).setText("not-an-email");
        view(ViewIds.btnSend).performClick();
        TextInputLayout til = view(ViewIds.tilEmail);
        assertEquals(activity().getString(R.string.error_field_contains_errors), String.valueOf(til.getError()));
        assertTrue(view(ViewIds.etEmail).isEnabled());
        ((EditText) view(ViewIds.etEmail)).setText("fan@example.com");
        assertNull(til.getError());
    }

    @Test
    public void countdownEndGoesToWelcomeAndStaysThere() {
        launch(false);
        waitFor("the teaser", () -> shown() instanceof TeaserFragment);
        Bundle args = new Bundle();
        args.putLong("countDownTimeMillis", System.currentTimeMillis() + 1500);
        activity().runOnUiThread(() -> nav().navigate(R.id.fragTeaser, args));
        // The timer runs on the looper's clock: let 2 s of it pass.
        waitFor("the welcome screen", () -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            return shown() instanceof WelcomeFragment;
        });
        assertTrue(o0.y.u.d(activity()).getBoolean("isCountDownStage", false));
    }

    @Test
    public void welcomeShowsTheSlidesAndVoteGoesHome() {
        launch(true);
        waitFor("the welcome screen", () -> shown() instanceof WelcomeFragment);
        waitFor("the slides", () -> {
            ViewPager pager = view(ViewIds.pager);
            return pager.getAdapter() != null && pager.getAdapter().getCount() == 3;
        });
        waitFor("the config", () -> UserSession.getBannerText() != null);
        view(ViewIds.btVote).performClick();
        waitFor("home", () -> shown() instanceof HomeFragment);
        RecyclerView dates = view(ViewIds.rvDates);
        waitFor("the important dates", () -> dates.getAdapter().getItemCount() == 3);
        waitFor("the how-to-vote card", () -> text(ViewIds.tvMeetTitle).equals("How to vote"));
        assertEquals("Voting is open! Support your favourite talent.", text(ViewIds.tvBanner));
        waitFor("the first date row", () -> dates.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Registration", ((android.widget.TextView) dates.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tvUploadVideo)).getText().toString());
    }
}
