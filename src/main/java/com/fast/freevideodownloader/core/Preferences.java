/*
 * Reads and writes strings and booleans in one private SharedPreferences file, and stores a
 * Settings object as Gson JSON under Constants.settingsKey. The file name comes from the package
 * name with dots turned into underscores and lowercased, so "com.fast.freevideodownloader" becomes
 * "com_fast_freevideodownloader".
 */
package com.fast.freevideodownloader.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.fast.freevideodownloader.pojos.Settings;
import com.google.gson.Gson;

public class Preferences {

  /**
   * Static and assigned by every constructor, so it stays null until the first Preferences is
   * built.
   */
  public static String prefsFileName;// sharedpreferences file name
  private SharedPreferences prefs = null;
  private Context context;

  public Preferences(Context context) {
    this.context = context;
    prefsFileName = context.getPackageName().replaceAll("\\.", "_").toLowerCase();
  }

  public void saveString(String key, String value) {
    // apply() queues the write asynchronously, but later reads through SharedPreferences see the
    // new value at once.
    prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(key, value);
    editor.apply();
  }

  public String getString(String key) {
    prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
    // Returns "" when the key was never saved.
    return prefs.getString(key, "");
  }

  public void saveBoolean(String key, boolean value) {
    prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(key, value);
    editor.apply();
  }

  public boolean getBoolean(String key) {
    prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
    // Returns false when the key was never saved.
    return prefs.getBoolean(key, false);
  }

  public Settings getSettings() {
    // If no settings were ever saved, the stored string is "" and Gson returns null, so callers
    // must handle null.
    return new Gson().fromJson(getString(Constants.settingsKey), Settings.class);
  }

  public void saveSettings(Settings settings) {
    Gson gson = new Gson();
    // The whole Settings object is written again, replacing the previous JSON.
    saveString(Constants.settingsKey, gson.toJson(settings));
  }

}
