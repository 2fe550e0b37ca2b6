package com.zentavik.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.resource.ViewIds;

import com.google.android.material.textfield.TextInputLayout;
import com.zentavik.talent.core.teaser.TeaserFragment;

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
}
