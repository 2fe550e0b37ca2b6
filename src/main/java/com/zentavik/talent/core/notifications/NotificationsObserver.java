package com.zentavik.talent.core.notifications;

import androidx.lifecycle.Observer;

/**
 * Stateless, so the single INSTANCE is shared by every registration.
 */
public final class NotificationsObserver<T> implements Observer {
  public static final NotificationsObserver INSTANCE;

  static {
    NotificationsObserver instance = new NotificationsObserver();
    INSTANCE = instance;
  }

  @Override
  public final void onChanged(Object value) {
    // Messages are received but not acted on.
    String message = (String)value;
  }
}
