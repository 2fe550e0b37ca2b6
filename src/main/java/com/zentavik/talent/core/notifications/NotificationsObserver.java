package com.zentavik.talent.core.notifications;

import androidx.lifecycle.Observer;

/**
 * Stateless, so the single INSTANCE is shared by every registration.
 */
public final class NotificationsObserver implements Observer {
  public static final NotificationsObserver INSTANCE = new NotificationsObserver();

  @Override
  public final void onChanged(Object value) {
    // Messages are received but not acted on.
  }
}
