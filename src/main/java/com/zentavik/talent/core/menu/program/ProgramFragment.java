/*
 * Shows a program page whose title and description come from the translation matching the session
 * language. Once the activity is created it tints the progress bar, gets a fragment-scoped
 * ProgramViewModel and observes its content and failure flag on the view lifecycle owner. Content
 * hides the progress bar, reveals the scroll view and fills both texts. A failure flag shows a
 * toast and hides the progress bar. Every view is reached through findCachedView, whose map is
 * emptied in onDestroyView.
 */
package com.zentavik.talent.core.menu.program;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.resource.ViewIds;
import app.resource.util.SingleLiveEvent;
import app.resource.session.UserSession;
import app.menu.program.ProgramViewModel;

import com.zentavik.talent.R;
import com.zentavik.talent.models.PageTransModel;
import com.zentavik.talent.models.TheProgramWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import o0.y.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProviders;

public final class ProgramFragment extends Fragment {
  /**
   * Maps a view id, boxed to Integer, to the View found under the current root; created on first
   * lookup.
   */
  public HashMap viewCache;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // onActivityCreated runs after the view exists, so getView() is set and cached lookups can
    // succeed here.
    ProgressBar pb = (ProgressBar)findCachedView(ViewIds.pb);
    Intrinsics.checkExpressionValueIsNotNull(pb, "pb");
    AppUtils.tintProgress(pb, R.color.colorPrimary);
    // The view model outlives the view, while observers tied to getViewLifecycleOwner() are
    // removed with the view, so a recreated view registers fresh observers without stacking old
    // ones.
    ProgramViewModel viewModel = ViewModelProviders.of(this).get(ProgramViewModel.class);
    viewModel.getProgramContent().observe(this.getViewLifecycleOwner(), new Observer() {
      @Override
      public void onChanged(Object value) {
        TheProgramWrapper program = (TheProgramWrapper)value;
        // A null value is ignored and leaves the progress bar spinning.
        if (program != null) {
          ProgressBar progressBar = (ProgressBar)ProgramFragment.this.findCachedView(ViewIds.pb);
          Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb");
          AppUtils.hide(progressBar);
          NestedScrollView scrollView = (NestedScrollView)ProgramFragment.this.findCachedView(ViewIds.sv);
          Intrinsics.checkExpressionValueIsNotNull(scrollView, "sv");
          AppUtils.show(scrollView);
          ArrayList<PageTransModel> pageTranslations = program.getPageTranslations();
          if (pageTranslations != null) {
            Iterator<PageTransModel> iterator = pageTranslations.iterator();

            while(iterator.hasNext()) {
              // Example: with the session language equal to B and locales A, B, B, the second
              // entry fills both fields; with no match, neither text is written.
              PageTransModel translation = iterator.next();
              // Only the first translation matching the current locale is shown.
              if (Intrinsics.areEqual(UserSession.getLanguage(), translation.getLocale())) {
                TextView textView = (TextView)ProgramFragment.this.findCachedView(ViewIds.tvTitle);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitle");
                textView.setText(translation.getTitle());
                textView = (TextView)ProgramFragment.this.findCachedView(ViewIds.tvInfoDescription);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvInfoDescription");
                textView.setText(translation.getDescription());
                break;
              }
            }
          }
        }
      }
    });
    SingleLiveEvent failureEvent = viewModel.getFailureEvent();
    LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
    Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
    failureEvent.observe(viewLifecycleOwner, new Observer() {
      @Override
      public void onChanged(Object value) {
        Boolean serverError = (Boolean)value;
        if (serverError != null) {
          Context context;
          String message;
          ProgressBar progressBar;
          // true means a server error, false a lost connection
          if (serverError) {
            context = ProgramFragment.this.getContext();
            message = ProgramFragment.this.getString(R.string.server_error);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.server_error)");
          } else {
            context = ProgramFragment.this.getContext();
            message = ProgramFragment.this.getString(R.string.network_connection_lost);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.network_connection_lost)");
          }

          AppUtils.showToast(context, message);
          // Only the progress bar is hidden; the scroll view is left as it was, since only the
          // content observer shows it.
          progressBar = (ProgressBar)ProgramFragment.this.findCachedView(ViewIds.pb);
          Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb");
          AppUtils.hide(progressBar);
        }
      }
    });
    Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…\n            })\n        }");
    ((ImageView)this.findCachedView(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View clicked) {
        // getView() is null once the view is gone, and the click then does nothing.
        View root = ProgramFragment.this.getView();
        if (root != null) {
          AppUtils.navigateBack(root);
        }

      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A null inflater makes checkParameterIsNotNull throw, so throw null is not reached; the view
    // is returned unattached for the fragment manager to add.
    if (inflater != null) {
      return inflater.inflate(R.layout.fragment_program, container, false);
    } else {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      throw null;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Emptying the cache keeps views of the destroyed hierarchy from being handed to a later view
    // with the same ids.
    this.clearViewCache();
  }

  // Views are looked up once per id and cached until the view is destroyed.
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    // Example: the first call for pb misses, searches the root and stores the result; the next
    // call returns the stored view. A null result is stored too, so an absent id is searched again
    // each call.
    View view = (View)this.viewCache.get(id);
    if (view == null) {
      View root = this.getView();
      // Before onCreateView or after onDestroyView there is no root, so null is returned and
      // nothing is cached.
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }
}
