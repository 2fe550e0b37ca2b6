/*
 * Shows the rules page: a title and description chosen by the session language above a vertical
 * list of rule widgets. On activity creation it builds a new RuleAdapter, binds it to the
 * RecyclerView and observes the fragment-scoped RulesVM's rules and fetch result on the view
 * lifecycle owner. Rules hide the progress bar, reveal the scroll view, set the matching
 * translation and submit the widget list. A fetch failure shows a toast and hides the progress
 * bar. The back image navigates back.
 */
package com.zentavik.talent.core.menu.rules;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;
import app.resource.util.SingleLiveEvent;
import app.resource.session.UserSession;
import app.menu.rules.RuleAdapter;
import app.menu.rules.RulesVM;

import com.zentavik.talent.R;
import com.zentavik.talent.models.PageTransModel;
import com.zentavik.talent.models.RulesWrapperModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import o0.y.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProviders;

public final class RulesFragment extends Fragment {
  /**
   * Set in onActivityCreated and read by the rules observer; the uninitialized-property exceptions
   * are thrown only while it is null.
   */
  public RuleAdapter rulesAdapter;
  public HashMap viewCache;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // A new adapter is made each time this step runs, so a recreated view does not share an
    // adapter with the old RecyclerView.
    this.rulesAdapter = new RuleAdapter();
    ProgressBar pb = (ProgressBar)findCachedView(ViewIds.pb);
    Intrinsics.checkExpressionValueIsNotNull(pb, "pb");
    AppUtils.tintProgress(pb, R.color.colorPrimary);
    RecyclerView rulesList = (RecyclerView)findCachedView(ViewIds.rvRules);
    rulesList.setLayoutManager(new LinearLayoutManager(rulesList.getContext(), RecyclerView.VERTICAL, false));
    RuleAdapter adapter = this.rulesAdapter;
    if (adapter != null) {
      rulesList.setAdapter(adapter);
      // Observers are registered only after the adapter is attached, so the first rules delivery
      // has a list to feed.
      RulesVM viewModel = ViewModelProviders.of(this).get(RulesVM.class);
      // Tied to the view lifecycle owner, so this observer is dropped when the view is destroyed
      // and not doubled when it is recreated.
      viewModel.getRules().observe(this.getViewLifecycleOwner(), new Observer() {
        @Override
        public void onChanged(Object value) {
          RulesWrapperModel rules = (RulesWrapperModel)value;
          // A null value is ignored; the progress bar keeps spinning.
          if (rules != null) {
            ProgressBar progressBar = (ProgressBar)RulesFragment.this.findCachedView(ViewIds.pb);
            // Missing views are skipped here rather than failing an assertion.
            if (progressBar != null) {
              AppUtils.hide(progressBar);
            }

            NestedScrollView scrollView = (NestedScrollView)RulesFragment.this.findCachedView(ViewIds.sv);
            if (scrollView != null) {
              AppUtils.show(scrollView);
            }

            ArrayList<PageTransModel> pageTranslations = rules.getPageTranslations();
            if (pageTranslations != null) {
              Iterator<PageTransModel> iterator = pageTranslations.iterator();

              while(iterator.hasNext()) {
                PageTransModel translation = iterator.next();
                // Only the first translation matching the current locale is shown.
                if (Intrinsics.areEqual(UserSession.getLanguage(), translation.getLocale())) {
                  TextView textView = (TextView)RulesFragment.this.findCachedView(ViewIds.tvTitle);
                  Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitle");
                  textView.setText(translation.getTitle());
                  textView = (TextView)RulesFragment.this.findCachedView(ViewIds.tvInfoDescription);
                  Intrinsics.checkExpressionValueIsNotNull(textView, "tvInfoDescription");
                  textView.setText(translation.getDescription());
                  break;
                }
              }
            }

            // The widget list is submitted whether or not a translation matched; the return skips
            // the exception, which is reached only when rulesAdapter is null.
            RuleAdapter widgetAdapter = RulesFragment.this.rulesAdapter;
            if (widgetAdapter != null) {
              widgetAdapter.submitList(rules.getWidget());
              return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("rulesAdapter");
            throw null;
          }
        }
      });
      SingleLiveEvent fetchResult = viewModel.getFetchResult();
      LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
      Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
      fetchResult.observe(viewLifecycleOwner, new Observer() {
        @Override
        public void onChanged(Object value) {
          // A null flag is ignored. Either failure shows its message and hides the progress bar.
          Boolean serverError = (Boolean)value;
          if (serverError != null) {
            Context context;
            String message;
            // true means a server error, false a lost connection
            if (serverError) {
              context = RulesFragment.this.getContext();
              message = RulesFragment.this.getString(R.string.server_error);
              Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.server_error)");
            } else {
              context = RulesFragment.this.getContext();
              message = RulesFragment.this.getString(R.string.network_connection_lost);
              Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.network_connection_lost)");
            }

            AppUtils.showToast(context, message);
            // The scroll view is not shown on failure; only the rules observer reveals it.
            AppUtils.hide(RulesFragment.this.findCachedView(ViewIds.pb));
          }

        }
      });
      Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…\n            })\n        }");
      ((ImageView)this.findCachedView(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View clicked) {
          // A click after the view is gone finds no root and does nothing.
          View root = RulesFragment.this.getView();
          if (root != null) {
            AppUtils.navigateBack(root);
          }

        }
      });
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("rulesAdapter");
      throw null;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A null inflater is rejected by checkParameterIsNotNull before throw null; the view is
    // returned unattached for the fragment manager to add.
    if (inflater != null) {
      return inflater.inflate(R.layout.fragment_rules, container, false);
    } else {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      throw null;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing after super drops views of the destroyed hierarchy so a later view resolves its
    // own.
    this.clearViewCache();
  }

  // Views are looked up once per id and cached until the view is destroyed.
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    // Example: a first lookup of rvRules misses, calls findViewById on the root and stores the
    // result; later lookups return it until onDestroyView. A null result is stored too and
    // searched again on the next call.
    View view = (View)this.viewCache.get(id);
    if (view == null) {
      View root = this.getView();
      // With no root yet or any longer, null is returned and nothing is cached.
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
