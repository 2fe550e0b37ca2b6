/*
 * Lists notifications with pull-to-refresh. On activity creation it sets the title, configures the
 * refresh spinner, builds a NotificationAdapter from mark-read and upload-click actions that
 * receive this fragment, adds a divider and observes a fragment-scoped NotificationsVM. Its
 * message event goes to NotificationsObserver, whose onChanged is empty, and its list goes to the
 * adapter. A refresh stops the spinner and asks the view model to fetch. When the fragment itself
 * is destroyed, the session's notification counter is set to 0 and readAll is called, so viewModel
 * must be stored by then.
 */
package com.zentavik.talent.core.notifications;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resource.ViewIds;
import app.resource.util.SingleLiveEvent;
import app.resource.session.UserSession;
import app.notifications.DividerDecoration;
import app.notifications.MarkReadAction;
import app.notifications.NotificationAdapter;
import app.notifications.NotificationsVM;
import app.notifications.UploadClickAction;

import com.zentavik.talent.R;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import o0.y.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;

public final class NotificationsFragment extends Fragment {
  /**
   * Stored near the end of onActivityCreated; read by the refresh listener through getViewModel
   * and by onDestroy, both of which throw while it is null.
   */
  public NotificationsVM viewModel;
  public NotificationAdapter notificationsAdapter;
  public HashMap viewCache;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    MarkReadAction markRead;
    Drawable divider;
    super.onActivityCreated(savedInstanceState);
    TextView title = (TextView)findCachedView(ViewIds.tvTitle);
    Intrinsics.checkExpressionValueIsNotNull(title, "tvTitle");
    Resources resources = this.getResources();
    title.setText(resources.getString(R.string.settings_notifications));
    ((SwipeRefreshLayout)findCachedView(ViewIds.swipeRefreshLayout)).setRefreshing(false);
    ((SwipeRefreshLayout)findCachedView(ViewIds.swipeRefreshLayout)).setProgressViewOffset(true, AppUtils.dpToPx(24), AppUtils.dpToPx(124));
    markRead = new MarkReadAction(this);
    UploadClickAction uploadClick = new UploadClickAction(this);
    this.notificationsAdapter = new NotificationAdapter(markRead, uploadClick);
    RecyclerView recyclerView = (RecyclerView)findCachedView(ViewIds.recyclerView);
    NotificationAdapter adapter = this.notificationsAdapter;
    if (adapter != null) {
      recyclerView.setAdapter(adapter);
      Context context = recyclerView.getContext();
      if (context != null) {
        // A missing drawable makes throwNpe throw, so no divider is built from null.
        divider = ContextCompat.getDrawable(context, R.drawable.notification_divider);
        if (divider == null) {
          Intrinsics.throwNpe();
          throw null;
        }

        Intrinsics.checkExpressionValueIsNotNull(divider, "ContextCompat.getDrawabl…r\n                    )!!");
        recyclerView.addItemDecoration(new DividerDecoration(divider));
        // Scoped to the fragment, so the same instance serves a recreated view; the observers
        // below are tied to the view lifecycle owner and go away with the view.
        NotificationsVM model = new ViewModelProvider(this).get(NotificationsVM.class);
        SingleLiveEvent messageEvent = model.getMessageEvent();
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
        messageEvent.observe(viewLifecycleOwner, NotificationsObserver.INSTANCE);
        model.getNotifications().observe(this.getViewLifecycleOwner(), new Observer() {
          @Override
          public void onChanged(Object value) {
            // The delivered list goes straight to submitList without a null check.
            ArrayList notifications = (ArrayList)value;
            NotificationAdapter currentAdapter = NotificationsFragment.this.notificationsAdapter;
            if (currentAdapter != null) {
              currentAdapter.submitList(notifications);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("notificationsAdapter");
              throw null;
            }
          }
        });
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th…\n            })\n        }");
        // Assigned only after the observers are registered; if an earlier step throws, the field
        // stays null and onDestroy will throw.
        this.viewModel = model;
        ((ImageView)this.findCachedView(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View clicked) {
            View root = NotificationsFragment.this.getView();
            if (root != null) {
              AppUtils.navigateBack(root);
            }
          }
        });
        ((SwipeRefreshLayout)this.findCachedView(ViewIds.swipeRefreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public final void onRefresh() {
            SwipeRefreshLayout layout = (SwipeRefreshLayout)NotificationsFragment.this.findCachedView(ViewIds.swipeRefreshLayout);
            Intrinsics.checkExpressionValueIsNotNull(layout, "swipeRefreshLayout");
            // The spinner is stopped at once, so it does not stay visible while fetchNotifications
            // runs.
            layout.setRefreshing(false);
            NotificationsFragment.getViewModel(NotificationsFragment.this).fetchNotifications();
          }
        });
        // The return ends the normal path; the lines after it run only when the RecyclerView has
        // no context.
        return;
      }

      Intrinsics.throwNpe();
      throw null;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("notificationsAdapter");
      throw null;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (inflater != null) {
      return inflater.inflate(R.layout.fragment_notifications, container, false);
    } else {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      throw null;
    }
  }

  @Override
  public void onDestroy() {
    // Runs once per fragment instance, not on each view teardown. The counter is reset before
    // readAll is called, and super.onDestroy runs only when viewModel is set.
    UserSession.getNotificationsCounter().setValue(0);
    NotificationsVM vm = this.viewModel;
    if (vm != null) {
      vm.readAll();
      super.onDestroy();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("vm");
      throw null;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Emptying the cache stops a later view from getting views of the destroyed hierarchy.
    this.clearViewCache();
  }

  /**
   * Static accessor used by the refresh listener; it throws instead of returning null.
   */
  public static final NotificationsVM getViewModel(NotificationsFragment fragment) {
    NotificationsVM vm = fragment.viewModel;
    if (vm != null) {
      return vm;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("vm");
      throw null;
    }
  }

  // Views are looked up once per id and cached until the view is destroyed.
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    // Example: the first lookup of swipeRefreshLayout searches the root and stores the view, so
    // the repeated lookups in onActivityCreated reuse it. A null result is stored and searched
    // again next time.
    View view = (View)this.viewCache.get(id);
    if (view == null) {
      View root = this.getView();
      // No root before onCreateView or after onDestroyView: null is returned and nothing is
      // cached.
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
