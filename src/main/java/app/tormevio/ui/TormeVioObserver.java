/*
 * Reacts to a new TormeVioWrapperModel by hiding the progress bar, choosing a media preview,
 * setting the title and handing the cards to the fragment's info adapter. The media choice reads
 * the view model's current vote data again at each step instead of using the argument, while the
 * title and cards come from the argument itself. The model's withVideo and useYoutube flags decide
 * between a YouTube thumbnail and a plain video preview, and the session language decides which
 * localized id or URL is used. The fragment's vm and infoAdapter must be assigned before any
 * non-null value arrives, or the handler throws.
 */
package app.tormevio.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.zentavik.talent.core.menu.tormevio.TormeVioFragment;
import com.zentavik.talent.models.TormeVioWrapperModel;
import com.zentavik.talent.models.StringWrapper;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import o0.y.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Renders one TormeVioWrapperModel: media preview, title, then info cards. A null model is
 * ignored entirely, leaving the progress bar, title and cards untouched.
 */
public final class TormeVioObserver implements Observer {
    /**
     * The fragment that owns the views, the view model and the adapter this observer updates.
     */
    public final TormeVioFragment fragment;

    public TormeVioObserver(TormeVioFragment tormeVioFragment) {
        this.fragment = tormeVioFragment;
    }

    @Override // Observer
    public void onChanged(Object changed) {
        // A value of any other type throws ClassCastException at this cast, so the observed data
        // must carry TormeVioWrapperModel values.
        TormeVioWrapperModel tormeVioWrapperModel = (TormeVioWrapperModel) changed;
        if (tormeVioWrapperModel != null) {
            String source;
            String poster;
            // The progress bar is hidden first, so it is already gone even if the media section
            // below throws.
            ProgressBar progressBar = (ProgressBar) this.fragment.findCachedView(ViewIds.pb);
            // The check throws if the fragment's layout has no view under that id.
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb");
            AppUtils.hide(progressBar);
            TormeVioViewModel vm = this.fragment.vm;
            // vm is a late-initialized property; reading it before the fragment assigns it throws
            // an error naming "vm". The same check is repeated before every later read.
            if (vm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vm");
                throw null;
            }
            // Media selection reads vm.getVoteData() rather than the value passed in. If that
            // holds null or withVideo is false, no preview is shown and the method goes straight
            // on to the title.
            TormeVioWrapperModel value = vm.getVoteData().getValue();
            if (value != null && value.getWithVideo()) {
                vm = this.fragment.vm;
                if (vm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                    throw null;
                }
                value = vm.getVoteData().getValue();
                // useYoutube chooses between a YouTube thumbnail in this branch and a direct video
                // preview in the else branch further down.
                if (value != null && value.getUseYoutube()) {
                    // For Arabic, the Arabic YouTube id is preferred and the English one is the
                    // fallback, and the poster always follows the language of the chosen id.
                    // Example: an empty Arabic id and an English id "abc" give
                    // showYouTubeThumbnail("abc", English poster).
                    if (Intrinsics.areEqual(UserSession.getLanguage(), "ar")) {
                        vm = this.fragment.vm;
                        if (vm == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vm");
                            throw null;
                        }
                        // Each step calls getVoteData().getValue() again rather than keeping the
                        // earlier result, which is why the null checks on vm and on the value
                        // repeat.
                        value = vm.getVoteData().getValue();
                        StringWrapper youtubeId = value != null ? value.getYoutubeId() : null;
                        // This is null when the model, its youtubeId wrapper or the Arabic string
                        // is null; all three cases end up in the same absent case.
                        CharSequence arabicYoutubeId = youtubeId != null ? youtubeId.getAr() : null;
                        // Null and empty both count as absent, so an empty Arabic id falls through
                        // to the English one.
                        if (arabicYoutubeId != null && arabicYoutubeId.length() != 0) {
                            vm = this.fragment.vm;
                            if (vm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vm");
                                throw null;
                            }
                            value = vm.getVoteData().getValue();
                            youtubeId = value != null ? value.getYoutubeId() : null;
                            source = youtubeId != null ? youtubeId.getAr() : null;
                            // The id is read again from the view model; a null here throws
                            // NullPointerException rather than skipping the preview.
                            if (source == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            vm = this.fragment.vm;
                            if (vm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vm");
                                throw null;
                            }
                            value = vm.getVoteData().getValue();
                            StringWrapper posterUrl = value != null ? value.getPosterUrl() : null;
                            poster = posterUrl != null ? posterUrl.getAr() : null;
                            // A present id with no poster in the same language throws instead of
                            // showing the thumbnail without a poster.
                            if (poster == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Receives an id and a poster URL of the same language.
                            this.fragment.showYouTubeThumbnail(source, poster);
                        } else {
                            // no Arabic id, fall back to the English one
                            vm = this.fragment.vm;
                            if (vm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vm");
                                throw null;
                            }
                            value = vm.getVoteData().getValue();
                            youtubeId = value != null ? value.getYoutubeId() : null;
                            // The fallback reads the English id from the same youtubeId wrapper,
                            // and the poster switches to English with it.
                            CharSequence englishYoutubeId = youtubeId != null ? youtubeId.getEn() : null;
                            // If the English id is also null or empty, no media is shown.
                            if (englishYoutubeId != null && englishYoutubeId.length() != 0) {
                                vm = this.fragment.vm;
                                if (vm == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                                    throw null;
                                }
                                value = vm.getVoteData().getValue();
                                youtubeId = value != null ? value.getYoutubeId() : null;
                                source = youtubeId != null ? youtubeId.getEn() : null;
                                if (source == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                vm = this.fragment.vm;
                                if (vm == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                                    throw null;
                                }
                                value = vm.getVoteData().getValue();
                                StringWrapper posterUrl = value != null ? value.getPosterUrl() : null;
                                poster = posterUrl != null ? posterUrl.getEn() : null;
                                if (poster == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                this.fragment.showYouTubeThumbnail(source, poster);
                            }
                        }
                    } else if (Intrinsics.areEqual(UserSession.getLanguage(), "en")) {
                        vm = this.fragment.vm;
                        if (vm == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vm");
                            throw null;
                        }
                        value = vm.getVoteData().getValue();
                        StringWrapper youtubeId = value != null ? value.getYoutubeId() : null;
                        CharSequence englishYoutubeId = youtubeId != null ? youtubeId.getEn() : null;
                        // Null and empty both mean no English id, and then nothing media-related
                        // happens.
                        if (englishYoutubeId != null && englishYoutubeId.length() != 0) {
                            vm = this.fragment.vm;
                            if (vm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vm");
                                throw null;
                            }
                            value = vm.getVoteData().getValue();
                            youtubeId = value != null ? value.getYoutubeId() : null;
                            source = youtubeId != null ? youtubeId.getEn() : null;
                            if (source == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            vm = this.fragment.vm;
                            if (vm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vm");
                                throw null;
                            }
                            value = vm.getVoteData().getValue();
                            StringWrapper posterUrl = value != null ? value.getPosterUrl() : null;
                            poster = posterUrl != null ? posterUrl.getEn() : null;
                            if (poster == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            this.fragment.showYouTubeThumbnail(source, poster);
                        }
                    }
                } else {
                    // Direct video path, used when useYoutube is false or the vote data is now
                    // null.
                    vm = this.fragment.vm;
                    if (vm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vm");
                        throw null;
                    }
                    value = vm.getVoteData().getValue();
                    // Only the videoUrl wrapper is tested here. A wrapper whose two strings are
                    // both empty passes this test but shows nothing below.
                    if ((value != null ? value.getVideoUrl() : null) != null) {
                        // The selection rules match the YouTube branch. Arabic prefers the Arabic
                        // URL and falls back to the English one, English uses only its own URL,
                        // and the poster follows the chosen URL's language.
                        if (Intrinsics.areEqual(UserSession.getLanguage(), "ar")) {
                            vm = this.fragment.vm;
                            if (vm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vm");
                                throw null;
                            }
                            value = vm.getVoteData().getValue();
                            StringWrapper videoUrl = value != null ? value.getVideoUrl() : null;
                            CharSequence arabicVideoUrl = videoUrl != null ? videoUrl.getAr() : null;
                            // A non-empty Arabic URL wins; otherwise the English one is tried.
                            if (arabicVideoUrl != null && arabicVideoUrl.length() != 0) {
                                vm = this.fragment.vm;
                                if (vm == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                                    throw null;
                                }
                                value = vm.getVoteData().getValue();
                                videoUrl = value != null ? value.getVideoUrl() : null;
                                source = videoUrl != null ? videoUrl.getAr() : null;
                                // A null on re-read throws, as in the YouTube branch.
                                if (source == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                vm = this.fragment.vm;
                                if (vm == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                                    throw null;
                                }
                                value = vm.getVoteData().getValue();
                                StringWrapper posterUrl = value != null ? value.getPosterUrl() : null;
                                poster = posterUrl != null ? posterUrl.getAr() : null;
                                // As above, a missing Arabic poster next to a present Arabic URL
                                // throws.
                                if (poster == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Receives a video URL and a poster URL of the same language.
                                this.fragment.showVideoPreview(source, poster);
                            } else {
                                // no Arabic video, fall back to the English one
                                vm = this.fragment.vm;
                                if (vm == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                                    throw null;
                                }
                                value = vm.getVoteData().getValue();
                                videoUrl = value != null ? value.getVideoUrl() : null;
                                CharSequence englishVideoUrl = videoUrl != null ? videoUrl.getEn() : null;
                                // With neither localized URL present, no preview is shown.
                                if (englishVideoUrl != null && englishVideoUrl.length() != 0) {
                                    vm = this.fragment.vm;
                                    if (vm == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("vm");
                                        throw null;
                                    }
                                    value = vm.getVoteData().getValue();
                                    videoUrl = value != null ? value.getVideoUrl() : null;
                                    // The English URL is used as the fallback, paired with the
                                    // English poster below.
                                    source = videoUrl != null ? videoUrl.getEn() : null;
                                    if (source == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    vm = this.fragment.vm;
                                    if (vm == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("vm");
                                        throw null;
                                    }
                                    value = vm.getVoteData().getValue();
                                    StringWrapper posterUrl = value != null ? value.getPosterUrl() : null;
                                    poster = posterUrl != null ? posterUrl.getEn() : null;
                                    if (poster == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    this.fragment.showVideoPreview(source, poster);
                                }
                            }
                        } else if (Intrinsics.areEqual(UserSession.getLanguage(), "en")) {
                            vm = this.fragment.vm;
                            if (vm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vm");
                                throw null;
                            }
                            value = vm.getVoteData().getValue();
                            StringWrapper videoUrl = value != null ? value.getVideoUrl() : null;
                            CharSequence englishVideoUrl = videoUrl != null ? videoUrl.getEn() : null;
                            // English only: a null or empty English URL leaves the preview
                            // untouched, with no Arabic fallback.
                            if (englishVideoUrl != null && englishVideoUrl.length() != 0) {
                                vm = this.fragment.vm;
                                if (vm == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                                    throw null;
                                }
                                value = vm.getVoteData().getValue();
                                videoUrl = value != null ? value.getVideoUrl() : null;
                                source = videoUrl != null ? videoUrl.getEn() : null;
                                if (source == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                vm = this.fragment.vm;
                                if (vm == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                                    throw null;
                                }
                                value = vm.getVoteData().getValue();
                                StringWrapper posterUrl = value != null ? value.getPosterUrl() : null;
                                poster = posterUrl != null ? posterUrl.getEn() : null;
                                if (poster == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                this.fragment.showVideoPreview(source, poster);
                            }
                        }
                    }
                }
            }
            // The title comes from the argument, not from the view model's data. A null title
            // wrapper or string sets null text, which TextView shows as empty, and languages other
            // than "en" and "ar" leave the title as it was.
            if (Intrinsics.areEqual(UserSession.getLanguage(), "en")) {
                TextView textView = (TextView) this.fragment.findCachedView(ViewIds.tvTitle);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitle");
                StringWrapper title = tormeVioWrapperModel.getTitle();
                textView.setText(title != null ? title.getEn() : null);
            } else if (Intrinsics.areEqual(UserSession.getLanguage(), "ar")) {
                TextView textView = (TextView) this.fragment.findCachedView(ViewIds.tvTitle);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitle");
                StringWrapper title = tormeVioWrapperModel.getTitle();
                textView.setText(title != null ? title.getAr() : null);
            }
            // infoAdapter is late-initialized like vm; reading it while unassigned throws an error
            // naming "infoAdapter".
            ListAdapter adapter = this.fragment.infoAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("infoAdapter");
                throw null;
            }
            // Hands the argument's cards to ListAdapter, which diffs them against the current list
            // on a background thread and then updates the changed rows.
            adapter.submitList(tormeVioWrapperModel.getCards());
        }
    }
}
