package com.zentavik.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zentavik.talent.core.profile.ProfileFragment;
import com.zentavik.talent.core.signIn.SignInFragment;
import com.zentavik.talent.models.LoginResponse;
import com.zentavik.talent.models.User;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Issue 9: the own profile, its photo, editing it, the password, deleting the account, the own
 * video and its upload, and the favourite tracks, each through the app against the stub server.
 * Jobs that change the account run as a user registered for the test, so the demo user stays as
 * the seed has it.
 */
public class DJobsTest extends AppTest {

    static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private static int users;

    /** Sends a request to the stub server with the session's token; returns the answer's code and body. */
    static String[] call(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/" + path).openConnection();
        c.setRequestMethod(method);
        String token = UserSession.getToken();
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        int code = c.getResponseCode();
        java.io.InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return new String[]{String.valueOf(code), body};
    }

    /** Registers a new user through the server and signs the app in as that user. */
    protected String signInAsNewUser() throws Exception {
        String email = "d" + System.nanoTime() + "-" + (++users) + "@example.com";
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("password", "secret123");
        user.addProperty("full_name", "Test Singer");
        user.addProperty("stage_name", "singer" + System.nanoTime());
        user.addProperty("phone_number", "0501234567");
        user.addProperty("dob", "1999-05-05");
        user.addProperty("gender", "female");
        user.addProperty("terms", true);
        UserSession.setToken(null);
        String[] answer = call("POST", "en/api/auth/register", user.toString());
        assertEquals(answer[1], "200", answer[0]);
        LoginResponse login = GSON.fromJson(answer[1], LoginResponse.class);
        UserSession.setToken(login.getToken());
        UserSession.setUser(login.getUser());
        return email;
    }

    /** The server's view of the signed-in user. */
    static JsonObject me() throws Exception {
        return GSON.fromJson(call("GET", "api/user/me", null)[1], JsonObject.class);
    }

    protected void openProfile() {
        scenario.onActivity(a -> nav().navigate(R.id.fragProfile));
        waitFor("the profile", () -> shown() instanceof ProfileFragment);
    }

    protected void click(int id) {
        View v = view(id);
        assertNotNull("no view " + id, v);
        v.performClick();
    }

    protected boolean visible(int id) {
        View v = view(id);
        return v != null && v.isShown();
    }

    @Test
    public void profileShowsTheUserFromTheServerAndBothTabs() throws Exception {
        signIn();
        // Only the token: the profile asks api/user/me for the user.
        UserSession.saveUser(new User());
        launch(true);
        openProfile();
        waitFor("the user's name", () -> "Demo User".equals(text(ViewIds.tvUserName)));
        assertTrue(visible(ViewIds.btEdit));
        assertEquals(Integer.valueOf(7), UserSession.getUser().getId());
        TabLayout tabs = view(ViewIds.tabLayout);
        assertEquals(2, tabs.getTabCount());
        waitFor("the own video", () -> visible(ViewIds.rv) && "My first take".equals(text(ViewIds.tvVideoTitle)));
        tabs.getTabAt(1).select();
        waitFor("the favourite tracks", () -> {
            RecyclerView list = view(ViewIds.tracksRV);
            return list.isShown() && list.getAdapter().getItemCount() == 2;
        });
    }

    @Test
    public void guestIsSentToSignInFromTheProfile() {
        launch(true);
        openProfile();
        assertTrue(!visible(ViewIds.btEdit) && !visible(ViewIds.ivAvatar));
        ((TabLayout) view(ViewIds.tabLayout)).getTabAt(1).select();
        waitFor("the favourites tab", () -> visible(ViewIds.btnChoseTrack));
        click(ViewIds.btnChoseTrack);
        waitFor("sign in", () -> shown() instanceof SignInFragment);
    }
}
