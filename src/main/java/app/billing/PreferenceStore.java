/*
 * Opens the private SharedPreferences file "SatelliteGPSSharedDB" for the given context.
 * BillingManager keeps one instance in the static field, creating it under the class lock on first
 * use.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PreferenceStore {
  @Nullable
  public static PreferenceStore instance;
  @NotNull
  public final SharedPreferences preferences;

  public PreferenceStore(@NotNull Context context) {
  SharedPreferences sharedPreference2 = context.getSharedPreferences("SatelliteGPSSharedDB", Context.MODE_PRIVATE);
  this.preferences = sharedPreference2;

  }
}
