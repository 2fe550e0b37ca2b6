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
import app.base.core.resource.SingleLiveEvent;
import app.base.core.resource.UserSession;
import app.notifications.DividerDecoration;
import app.notifications.MarkReadAction;
import app.notifications.NotificationAdapter;
import app.notifications.NotificationsVM;
import app.notifications.UploadClickAction;

import com.zentavik.talent.R;

import java.util.ArrayList;
import java.util.HashMap;

import o0.i.f.a;
import o0.q.b0;
import o0.q.n;
import o0.q.v;
import o0.y.u;

import r0.p.c.h;

/**
 * Notification list with pull-to-refresh. When the fragment is destroyed, 0 is handed to the
 * notification count and the view model marks everything read.
 */
public final class NotificationsFragment extends Fragment {
  /**
   * Set only in onActivityCreated. onDestroy and the refresh listener both need it and throw while
   * it is still null.
   */
  public NotificationsVM viewModel;
  public NotificationAdapter notificationsAdapter;
  public HashMap _$_findViewCache;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    MarkReadAction markRead;
    Drawable divider;
    b0 viewModelResult;
    super.onActivityCreated(savedInstanceState);
    TextView title = (TextView)_$_findCachedViewById(ViewIds.tvTitle);
    h.a(title, "tvTitle");
    Resources resources = this.getResources();
    title.setText(resources.getString(R.string.settings_notifications));
    u.a((SwipeRefreshLayout)_$_findCachedViewById(ViewIds.swipeRefreshLayout));
    ((SwipeRefreshLayout)_$_findCachedViewById(ViewIds.swipeRefreshLayout)).a(true, u.b(24), u.b(124));
    markRead = new MarkReadAction(this);
    UploadClickAction uploadClick = new UploadClickAction(this);
    // Both actions receive this fragment, so the adapter's callbacks reach back into it.
    this.notificationsAdapter = new NotificationAdapter(markRead, uploadClick);
    RecyclerView recyclerView = (RecyclerView)_$_findCachedViewById(ViewIds.recyclerView);
    NotificationAdapter adapter = this.notificationsAdapter;
    if (adapter != null) {
      recyclerView.setAdapter(adapter);
      Context context = recyclerView.getContext();
      if (context != null) {
        // The divider drawable is required. If it cannot be loaded, the method ends in an
        // exception.
        divider = a.c(context, R.drawable.notification_divider);
        if (divider == null) {
          h.a();
          throw null;
        }

        h.a(divider, "ContextCompat.getDrawabl…r\n                    )!!");
        recyclerView.addItemDecoration(new DividerDecoration(divider));
        viewModelResult = n0.a.a.b.a.b(this).a(NotificationsVM.class);
        NotificationsVM vm = (NotificationsVM)viewModelResult;
        SingleLiveEvent messageEvent = vm.getMessageEvent();
        n viewLifecycleOwner = this.getViewLifecycleOwner();
        h.a(viewLifecycleOwner, "viewLifecycleOwner");
        // One stateless observer instance serves every registration.
        messageEvent.a(viewLifecycleOwner, NotificationsObserver.INSTANCE);
        vm.getNotifications().a(this.getViewLifecycleOwner(), new v() {
          @Override
          public void a(Object value) {
            // The list is passed on as received, null included.
            ArrayList it = (ArrayList)value;
            NotificationAdapter currentAdapter = NotificationsFragment.this.notificationsAdapter;
            if (currentAdapter != null) {
              currentAdapter.a(it);
            } else {
              h.b("notificationsAdapter");
              throw null;
            }
          }
        });
        h.a(viewModelResult, "ViewModelProviders.of(th…\n            })\n        }");
        // Stored after the observers are registered. Nothing above reads the field; only later
        // callbacks do.
        this.viewModel = (NotificationsVM)viewModelResult;
        ((ImageView)this._$_findCachedViewById(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View clicked) {
            View root = NotificationsFragment.this.getView();
            if (root != null) {
              u.d(root);
            }
          }
        });
        ((SwipeRefreshLayout)this._$_findCachedViewById(ViewIds.swipeRefreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.h() {
          @Override
          public final void a() {
            SwipeRefreshLayout layout = (SwipeRefreshLayout)NotificationsFragment.this._$_findCachedViewById(ViewIds.swipeRefreshLayout);
            h.a(layout, "swipeRefreshLayout");
            // The spinner is turned off straight away instead of waiting for the fetch to finish.
            layout.setRefreshing(false);
            NotificationsFragment.access$getViewModel$p(NotificationsFragment.this).fetchNotifications();
          }
        });
        return;
      }

      // Reached only when the RecyclerView has no context, and ends in an exception.
      h.a();
      throw null;
    } else {
      h.b("notificationsAdapter");
      throw null;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (inflater != null) {
      return inflater.inflate(R.layout.fragment_notifications, container, false);
    } else {
      h.a("inflater");
      throw null;
    }
  }

  /**
   * Runs when the fragment itself is destroyed, not on each view teardown. The count is handed 0
   * before readAll. If viewModel was never set, super.onDestroy is skipped and an exception is
   * thrown.
   */
  @Override
  public void onDestroy() {
    UserSession.AppState.getNotificationCount().b(0);
    NotificationsVM vm = this.viewModel;
    if (vm != null) {
      vm.readAll();
      super.onDestroy();
    } else {
      h.b("vm");
      throw null;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this._$_clearFindViewByIdCache();
  }

  /**
   * Lets the refresh listener read viewModel. It throws instead of returning null.
   */
  public static final NotificationsVM access$getViewModel$p(NotificationsFragment fragment) {
    NotificationsVM vm = fragment.viewModel;
    if (vm != null) {
      return vm;
    } else {
      h.b("vm");
      throw null;
    }
  }

  // Views are looked up once per id and cached until the view is destroyed.
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View)this._$_findViewCache.get(id);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this._$_findViewCache.put(id, view);
    }

    return view;
  }

  public void _$_clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }

  }
}
