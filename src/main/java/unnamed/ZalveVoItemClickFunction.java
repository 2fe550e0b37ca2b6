/*
 * Turns a tapped list position into navigation arguments. The position indexes either
 * UserSession.getParticipants or UserSession.getFilteredParticipants. The choice follows the text
 * of the TextInputEditText found under ViewIds.sv: null or empty text picks the full list, and any
 * other text picks the filtered one. The bundle's useFilteredList flag records which list the
 * position belongs to.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.zentavik.talent.R;
import com.zentavik.talent.core.zalveVo.ZalveVoFragment;
import com.zentavik.talent.models.Participant;
import com.zentavik.talent.models.ParticipantUser;
import com.zentavik.talent.models.VideoResponse;
import com.google.android.material.textfield.TextInputEditText;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import o0.y.AppUtils;

/**
 * Item callback for ZalveVoFragment. The argument is a list position as a Number. Id 0 builds
 * arguments for R.id.goParticipantProfile and id 1 for R.id.goVideoDetails, and every path returns
 * Unit.
 */
public final class ZalveVoItemClickFunction extends Lambda<Unit> implements Function1<Object, Unit> {
    // Selects which item action this function runs.
    public final int action;
    /**
     * The fragment supplies the text field lookup and the view that navigation starts from.
     */
    public final ZalveVoFragment target;

    @Override
    public final Unit invoke(Object item) {
        label35: {
            label34: {
                switch(this.action) {
                case 1:
                    // The argument must be a Number; anything else fails the cast with a
                    // ClassCastException.
                    int position = ((Number)item).intValue();
                    CharSequence query = ((TextInputEditText)this.target.findCachedView(ViewIds.sv)).getText();
                    boolean noQuery;
                    // Null and empty text both count as no query, so a cleared field switches back
                    // to the full list.
                    if (query != null && query.length() != 0) {
                        noQuery = false;
                    } else {
                        noQuery = true;
                    }

                    // Without a search text the full list is used, else the filtered one.
                    View detailsView;
                    Bundle detailsArgs;
                    if (noQuery) {
                        detailsView = this.target.getView();
                        if (detailsView != null) {
                            detailsArgs = new Bundle();
                            // The full list is read twice at the same position, once for the
                            // participant and once for its user, so it must not change in between.
                            detailsArgs.putSerializable("KeyParticipant", UserSession.getParticipants().get(position));
                            ParticipantUser user = UserSession.getParticipants().get(position).getUser();
                            VideoResponse video;
                            // A participant with no user gets a null KeyParticipantVideo; the key
                            // is still written.
                            if (user != null) {
                                video = user.getVideo();
                            } else {
                                video = null;
                            }

                            detailsArgs.putSerializable("KeyParticipantVideo", video);
                            detailsArgs.putBoolean("useFilteredList", false);
                            // For example, position 2 with an empty field sends full-list item 2,
                            // its user's video and useFilteredList false.
                            AppUtils.navigate(detailsView, R.id.goVideoDetails, detailsArgs);
                            break label35;
                        }
                    } else {
                        detailsView = this.target.getView();
                        if (detailsView != null) {
                            detailsArgs = new Bundle();
                            // Here the position counts within the filtered list, so the same
                            // number can name a different participant than in the full list.
                            detailsArgs.putSerializable("KeyParticipant", UserSession.getFilteredParticipants().get(position));
                            ParticipantUser filteredUser = UserSession.getFilteredParticipants().get(position).getUser();
                            VideoResponse filteredVideo;
                            if (filteredUser != null) {
                                filteredVideo = filteredUser.getVideo();
                            } else {
                                filteredVideo = null;
                            }

                            detailsArgs.putSerializable("KeyParticipantVideo", filteredVideo);
                            detailsArgs.putBoolean("useFilteredList", true);
                            AppUtils.navigate(detailsView, R.id.goVideoDetails, detailsArgs);
                            break label35;
                        }
                    }
                    // A null fragment view skips navigation and ends up here; both labelled exits
                    // return Unit.INSTANCE, so the caller sees the same result either way.
                    break label34;
                case 0:
                    position = ((Number)item).intValue();
                    CharSequence searchText = ((TextInputEditText)this.target.findCachedView(ViewIds.sv)).getText();
                    boolean noSearchText;
                    if (searchText != null && searchText.length() != 0) {
                        noSearchText = false;
                    } else {
                        noSearchText = true;
                    }

                    View profileView;
                    Bundle profileArgs;
                    if (noSearchText) {
                        profileView = this.target.getView();
                        if (profileView != null) {
                            profileArgs = new Bundle();
                            // Only the index goes into the bundle, not the participant, so it has
                            // to be read against the list that useFilteredList names.
                            profileArgs.putInt("KeyParticipantPosition", position);
                            profileArgs.putBoolean("useFilteredList", false);
                            AppUtils.navigate(profileView, R.id.goParticipantProfile, profileArgs);
                            break label35;
                        }
                    } else {
                        profileView = this.target.getView();
                        if (profileView != null) {
                            profileArgs = new Bundle();
                            // For example, position 4 with text typed gives KeyParticipantPosition
                            // 4 and useFilteredList true.
                            profileArgs.putInt("KeyParticipantPosition", position);
                            profileArgs.putBoolean("useFilteredList", true);
                            AppUtils.navigate(profileView, R.id.goParticipantProfile, profileArgs);
                            break label35;
                        }
                    }
                    break label34;
                default:
                    // An action other than 0 or 1 throws a NullPointerException.
                    throw null;
                }
            }

            return Unit.INSTANCE;
        }

        return Unit.INSTANCE;
    }

    public ZalveVoItemClickFunction(int action, ZalveVoFragment target) {
        // super(1) gives the Lambda an arity of one, matching Function1.
        super(1);
        this.action = action;
        this.target = target;
    }
}
