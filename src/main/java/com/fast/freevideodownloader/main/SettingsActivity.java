/*
 * Keeps one Settings object, read from Preferences in onCreate and bound to the layout. The
 * switches and the maximum-downloads dialog both change that same object and then call
 * saveSettings, which writes it back and binds it again. The object must be loaded before any
 * listener runs, so onCreate assigns it before setupViews wires the views. onResume and onPause
 * set the application's inBackground flag, so it is false only while this screen is in front.
 */
package com.fast.freevideodownloader.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.core.Preferences;
import com.fast.freevideodownloader.databinding.ActivitySettingsBinding;
import com.fast.freevideodownloader.pojos.Settings;

/**
 * Shows the stored settings; each switch is saved at once, the settings row chooses the maximum of
 * parallel downloads and the how-to-work row opens the tutorial.
 */
public class SettingsActivity extends AppCompatActivity {
    ActivitySettingsBinding binding;
    /**
     * Holds this activity, so the anonymous listeners below can use it as their context.
     */
    AppCompatActivity activity;

    /**
     * Each choice's index is its value minus one: a stored maximum of 3 checks index 2, and
     * picking index 4 parses "5" and stores 5.
     */
    private static final String[] MAX_DOWNLOAD_CHOICES = {"1", "2", "3", "4", "5"};

    private Preferences preferences;
    private Settings settings;

    public class SettingsClickListener {
        /**
         * The settings row: a single choice of the maximum of parallel downloads, saved at once.
         */
        public void onSettingsClick(View view) {
            new AlertDialog.Builder(activity)
                    .setTitle("Maximum parallel downloads")
                    .setSingleChoiceItems(MAX_DOWNLOAD_CHOICES, settings.getMaxDownloads() - 1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            settings.setMaxDownloads(Integer.parseInt(MAX_DOWNLOAD_CHOICES[which]));
                            saveSettings();
                            // The dialog closes on the first pick, so one tap both saves and
                            // dismisses.
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_settings);
        preferences = new Preferences(activity);
        // The same Settings object is used from here on; each later change edits it rather than
        // reading Preferences again.
        settings = preferences.getSettings();
        binding.setSettingsItem(settings);
        // The listener is an inner class, so its clicks read the activity's current settings
        // field.
        binding.setListener(new SettingsClickListener());
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WebApplication.getInstance().inBackground = false;
    }

    @Override
    protected void onPause() {
        WebApplication.getInstance().inBackground = true;
        super.onPause();
    }

    private void setupViews() {
        // The toolbar's navigation icon is the back arrow, and a tap on it closes this screen.
        binding.toolbar.toolbar.setNavigationIcon(ContextCompat.getDrawable(activity, R.drawable.icon_web_backward));
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each switch saves its own option at once.
        CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The listener is shared, so it finds the option by comparing the button itself.
                // Any button other than the first three falls to option 4, which is correct only
                // while just these four switches use this listener.
                if (button == binding.switchOption1) {
                    settings.setOption1Enabled(checked);
                } else if (button == binding.switchOption2) {
                    settings.setOption2Enabled(checked);
                } else if (button == binding.switchOption3) {
                    settings.setOption3Enabled(checked);
                } else {
                    settings.setOption4Enabled(checked);
                }
                // Every toggle saves at once, so there is no separate save step when the screen
                // closes.
                saveSettings();
            }
        };
        binding.switchOption1.setOnCheckedChangeListener(switchListener);
        binding.switchOption2.setOnCheckedChangeListener(switchListener);
        binding.switchOption3.setOnCheckedChangeListener(switchListener);
        binding.switchOption4.setOnCheckedChangeListener(switchListener);

        binding.layoutHowToWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, HowToWorkActivity.class));
            }
        });
        // The downloading and downloaded rows both lead to the downloads screen.
        View.OnClickListener downloadsListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, DownloadsActivity.class));
            }
        };
        binding.layoutDownloading.setOnClickListener(downloadsListener);
        binding.layoutDownloaded.setOnClickListener(downloadsListener);
    }

    /**
     * Stores the settings and binds them again, so the settings row follows option 1.
     */
    private void saveSettings() {
        preferences.saveSettings(settings);
        binding.setSettingsItem(settings);
    }
}
