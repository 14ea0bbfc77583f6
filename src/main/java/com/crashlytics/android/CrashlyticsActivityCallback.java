/*
 * For an aX event, returns true when there is no current activity, the activity is finishing, or
 * the crashlytics j() returns false; otherwise it hands the activity and the event's c value to
 * Crashlytics.
 */
package com.crashlytics.android;

import android.app.Activity;

import com.crashlytics.android.internal.aU;
import com.crashlytics.android.internal.aX;

final class CrashlyticsActivityCallback
  implements aU
{
  private Crashlytics crashlytics;

  CrashlyticsActivityCallback(Crashlytics crashlytics)
  {
    this.crashlytics = crashlytics;
  }

  @Override
  public final Object a(aX event)
  {
    Activity activity = com.crashlytics.android.internal.v.a().e();
    return (activity == null) || (activity.isFinishing()) || (!this.crashlytics.j()) ? Boolean.valueOf(true) : Crashlytics.access$5800(this.crashlytics, activity, event.c);
  }
}
