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
public final class TormeVioObserver<T> implements Observer {
    public final TormeVioFragment fragment;

    public TormeVioObserver(TormeVioFragment tormeVioFragment) {
        this.fragment = tormeVioFragment;
    }

    @Override // Observer
    public void onChanged(Object changed) {
        TormeVioWrapperModel tormeVioWrapperModel = (TormeVioWrapperModel) changed;
        if (tormeVioWrapperModel != null) {
            String source;
            String poster;
            ProgressBar progressBar = (ProgressBar) this.fragment.findCachedViewById(ViewIds.pb);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb");
            // Runs for every non-null model, before any media branch, so it is reached whether or
            // not a video is shown.
            AppUtils.hide(progressBar);
            TormeVioViewModel vm = this.fragment.vm;
            // An unset vm throws NullPointerException here and at every later re-read below.
            if (vm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vm");
                throw null;
            }
            // Media fields come from the current value of vm.getVoteData(), not from the observed
            // model; title and cards further down come from the observed model. If the two differ,
            // media and title can describe different models.
            TormeVioWrapperModel value = (TormeVioWrapperModel) vm.getVoteData().getValue();
            // withVideo false, or no current value, skips all media; the title and cards are still
            // set.
            if (value != null && value.getWithVideo()) {
                TormeVioViewModel vm2 = this.fragment.vm;
                if (vm2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                    throw null;
                }
                TormeVioWrapperModel value2 = (TormeVioWrapperModel) vm2.getVoteData().getValue();
                // useYoutube picks the YouTube thumbnail; otherwise a video preview is shown from
                // videoUrl.
                if (value2 != null && value2.getUseYoutube()) {
                    // Only "ar" and "en" are handled; any other language shows no media.
                    if (Intrinsics.areEqual(UserSession.getLanguage(), "ar")) {
                        TormeVioViewModel vm3 = this.fragment.vm;
                        if (vm3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vm");
                            throw null;
                        }
                        TormeVioWrapperModel value3 = (TormeVioWrapperModel) vm3.getVoteData().getValue();
                        StringWrapper youtubeId = value3 != null ? value3.getYoutubeId() : null;
                        CharSequence arabicYoutubeId = youtubeId != null ? youtubeId.getAr() : null;
                        // Emptiness is tested only on the id. The poster is read unchecked and
                        // taken from the same language as the id.
                        if (arabicYoutubeId != null && arabicYoutubeId.length() != 0) {
                            TormeVioViewModel vm4 = this.fragment.vm;
                            if (vm4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vm");
                                throw null;
                            }
                            TormeVioWrapperModel value4 = (TormeVioWrapperModel) vm4.getVoteData().getValue();
                            StringWrapper youtubeId2 = value4 != null ? value4.getYoutubeId() : null;
                            source = youtubeId2 != null ? youtubeId2.getAr() : null;
                            // Each field is fetched again rather than reused, so a value that
                            // changed since the check above can be null here and throw.
                            if (source == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            TormeVioViewModel vm5 = this.fragment.vm;
                            if (vm5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vm");
                                throw null;
                            }
                            TormeVioWrapperModel value5 = (TormeVioWrapperModel) vm5.getVoteData().getValue();
                            StringWrapper posterUrl = value5 != null ? value5.getPosterUrl() : null;
                            poster = posterUrl != null ? posterUrl.getAr() : null;
                            // A null poster in the chosen language throws NullPointerException
                            // even when the id is present.
                            if (poster == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            this.fragment.showYouTubeThumbnail(source, poster);
                        } else {
                            // no Arabic id, fall back to the English one
                            TormeVioViewModel vm6 = this.fragment.vm;
                            if (vm6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vm");
                                throw null;
                            }
                            TormeVioWrapperModel value6 = (TormeVioWrapperModel) vm6.getVoteData().getValue();
                            StringWrapper youtubeId3 = value6 != null ? value6.getYoutubeId() : null;
                            CharSequence englishYoutubeId = youtubeId3 != null ? youtubeId3.getEn() : null;
                            // If the English id is also null or empty, no thumbnail is shown.
                            if (englishYoutubeId != null && englishYoutubeId.length() != 0) {
                                TormeVioViewModel vm7 = this.fragment.vm;
                                if (vm7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                                    throw null;
                                }
                                TormeVioWrapperModel value7 = (TormeVioWrapperModel) vm7.getVoteData().getValue();
                                StringWrapper youtubeId4 = value7 != null ? value7.getYoutubeId() : null;
                                source = youtubeId4 != null ? youtubeId4.getEn() : null;
                                if (source == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                TormeVioViewModel vm8 = this.fragment.vm;
                                if (vm8 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                                    throw null;
                                }
                                TormeVioWrapperModel value8 = (TormeVioWrapperModel) vm8.getVoteData().getValue();
                                StringWrapper posterUrl2 = value8 != null ? value8.getPosterUrl() : null;
                                poster = posterUrl2 != null ? posterUrl2.getEn() : null;
                                if (poster == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                this.fragment.showYouTubeThumbnail(source, poster);
                            }
                        }
                    } else if (Intrinsics.areEqual(UserSession.getLanguage(), "en")) {
                        TormeVioViewModel vm9 = this.fragment.vm;
                        if (vm9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vm");
                            throw null;
                        }
                        TormeVioWrapperModel value9 = (TormeVioWrapperModel) vm9.getVoteData().getValue();
                        StringWrapper youtubeId5 = value9 != null ? value9.getYoutubeId() : null;
                        CharSequence englishYoutubeId = youtubeId5 != null ? youtubeId5.getEn() : null;
                        if (englishYoutubeId != null && englishYoutubeId.length() != 0) {
                            TormeVioViewModel vm10 = this.fragment.vm;
                            if (vm10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vm");
                                throw null;
                            }
                            TormeVioWrapperModel value10 = (TormeVioWrapperModel) vm10.getVoteData().getValue();
                            StringWrapper youtubeId6 = value10 != null ? value10.getYoutubeId() : null;
                            source = youtubeId6 != null ? youtubeId6.getEn() : null;
                            if (source == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            TormeVioViewModel vm11 = this.fragment.vm;
                            if (vm11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vm");
                                throw null;
                            }
                            TormeVioWrapperModel value11 = (TormeVioWrapperModel) vm11.getVoteData().getValue();
                            StringWrapper posterUrl3 = value11 != null ? value11.getPosterUrl() : null;
                            poster = posterUrl3 != null ? posterUrl3.getEn() : null;
                            // Same rule as above: with the id present, a null English poster
                            // throws.
                            if (poster == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            this.fragment.showYouTubeThumbnail(source, poster);
                        }
                    }
                } else {
                    TormeVioViewModel vm12 = this.fragment.vm;
                    if (vm12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vm");
                        throw null;
                    }
                    TormeVioWrapperModel value12 = (TormeVioWrapperModel) vm12.getVoteData().getValue();
                    // A null videoUrl wrapper shows nothing. A wrapper whose languages are both
                    // empty also shows nothing, through the checks below.
                    if ((value12 != null ? value12.getVideoUrl() : null) != null) {
                        if (Intrinsics.areEqual(UserSession.getLanguage(), "ar")) {
                            TormeVioViewModel vm13 = this.fragment.vm;
                            if (vm13 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vm");
                                throw null;
                            }
                            TormeVioWrapperModel value13 = (TormeVioWrapperModel) vm13.getVoteData().getValue();
                            StringWrapper videoUrl = value13 != null ? value13.getVideoUrl() : null;
                            CharSequence arabicVideoUrl = videoUrl != null ? videoUrl.getAr() : null;
                            // Same order as the YouTube branch: Arabic first, then English, with
                            // the poster matching whichever language supplied the URL.
                            if (arabicVideoUrl != null && arabicVideoUrl.length() != 0) {
                                TormeVioViewModel vm14 = this.fragment.vm;
                                if (vm14 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                                    throw null;
                                }
                                TormeVioWrapperModel value14 = (TormeVioWrapperModel) vm14.getVoteData().getValue();
                                StringWrapper videoUrl2 = value14 != null ? value14.getVideoUrl() : null;
                                source = videoUrl2 != null ? videoUrl2.getAr() : null;
                                if (source == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                TormeVioViewModel vm15 = this.fragment.vm;
                                if (vm15 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                                    throw null;
                                }
                                TormeVioWrapperModel value15 = (TormeVioWrapperModel) vm15.getVoteData().getValue();
                                StringWrapper posterUrl4 = value15 != null ? value15.getPosterUrl() : null;
                                poster = posterUrl4 != null ? posterUrl4.getAr() : null;
                                // A null Arabic poster throws, even with a usable Arabic video
                                // URL.
                                if (poster == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                this.fragment.showVideoPreview(source, poster);
                            } else {
                                // no Arabic video, fall back to the English one
                                TormeVioViewModel vm16 = this.fragment.vm;
                                if (vm16 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                                    throw null;
                                }
                                TormeVioWrapperModel value16 = (TormeVioWrapperModel) vm16.getVoteData().getValue();
                                StringWrapper videoUrl3 = value16 != null ? value16.getVideoUrl() : null;
                                CharSequence englishVideoUrl = videoUrl3 != null ? videoUrl3.getEn() : null;
                                // Neither language has a URL, so no preview is shown.
                                if (englishVideoUrl != null && englishVideoUrl.length() != 0) {
                                    TormeVioViewModel vm17 = this.fragment.vm;
                                    if (vm17 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("vm");
                                        throw null;
                                    }
                                    TormeVioWrapperModel value17 = (TormeVioWrapperModel) vm17.getVoteData().getValue();
                                    StringWrapper videoUrl4 = value17 != null ? value17.getVideoUrl() : null;
                                    source = videoUrl4 != null ? videoUrl4.getEn() : null;
                                    if (source == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    TormeVioViewModel vm18 = this.fragment.vm;
                                    if (vm18 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("vm");
                                        throw null;
                                    }
                                    TormeVioWrapperModel value18 = (TormeVioWrapperModel) vm18.getVoteData().getValue();
                                    StringWrapper posterUrl5 = value18 != null ? value18.getPosterUrl() : null;
                                    poster = posterUrl5 != null ? posterUrl5.getEn() : null;
                                    if (poster == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    this.fragment.showVideoPreview(source, poster);
                                }
                            }
                        } else if (Intrinsics.areEqual(UserSession.getLanguage(), "en")) {
                            TormeVioViewModel vm19 = this.fragment.vm;
                            if (vm19 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vm");
                                throw null;
                            }
                            TormeVioWrapperModel value19 = (TormeVioWrapperModel) vm19.getVoteData().getValue();
                            StringWrapper videoUrl5 = value19 != null ? value19.getVideoUrl() : null;
                            CharSequence englishVideoUrl = videoUrl5 != null ? videoUrl5.getEn() : null;
                            if (englishVideoUrl != null && englishVideoUrl.length() != 0) {
                                TormeVioViewModel vm20 = this.fragment.vm;
                                if (vm20 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                                    throw null;
                                }
                                TormeVioWrapperModel value20 = (TormeVioWrapperModel) vm20.getVoteData().getValue();
                                StringWrapper videoUrl6 = value20 != null ? value20.getVideoUrl() : null;
                                source = videoUrl6 != null ? videoUrl6.getEn() : null;
                                if (source == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                TormeVioViewModel vm21 = this.fragment.vm;
                                if (vm21 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                                    throw null;
                                }
                                TormeVioWrapperModel value21 = (TormeVioWrapperModel) vm21.getVoteData().getValue();
                                StringWrapper posterUrl6 = value21 != null ? value21.getPosterUrl() : null;
                                poster = posterUrl6 != null ? posterUrl6.getEn() : null;
                                // Same rule as above: a present URL with a null English poster
                                // throws.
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
            // The title comes from the observed model. A null title wrapper sets empty text, and a
            // language other than "en" or "ar" leaves the title unchanged.
            if (Intrinsics.areEqual(UserSession.getLanguage(), "en")) {
                TextView textView = (TextView) this.fragment.findCachedViewById(ViewIds.tvTitle);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitle");
                StringWrapper title = tormeVioWrapperModel.getTitle();
                textView.setText(title != null ? title.getEn() : null);
            } else if (Intrinsics.areEqual(UserSession.getLanguage(), "ar")) {
                TextView textView2 = (TextView) this.fragment.findCachedViewById(ViewIds.tvTitle);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "tvTitle");
                StringWrapper title2 = tormeVioWrapperModel.getTitle();
                textView2.setText(title2 != null ? title2.getAr() : null);
            }
            ListAdapter adapter = this.fragment.infoAdapter;
            // An unset infoAdapter throws NullPointerException, after the media and title have
            // already been applied.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("infoAdapter");
                throw null;
            }
            // Cards are passed on for every non-null model, whatever the language or video
            // settings.
            adapter.submitList(tormeVioWrapperModel.getCards());
        }
    }
}
