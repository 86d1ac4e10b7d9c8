/*
 * Runs the app's main screen: a toolbar search field, a fragment area that holds either the home
 * page or a browser page, and a row of navigation buttons. Typed text is matched against known
 * source addresses or completed into a web address, then loaded in a BrowserFragment kept on the
 * application object. The back, forward and home buttons and the hardware back key steer that same
 * fragment. The activity also asks for storage permissions, creates the app's folders once they
 * are granted, and binds and starts the download service. Other code reaches its popups and
 * dialogs through the static getInstance.
 */
package com.fast.freevideodownloader.main;

import static android.Manifest.permission.GET_TASKS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.databinding.MainActivityBinding;
import com.fast.freevideodownloader.fragments.BrowserFragment;
import com.fast.freevideodownloader.fragments.HomeFragment;
import com.fast.freevideodownloader.services.DownloadService;
import com.fast.freevideodownloader.core.Constants;
import com.fast.freevideodownloader.core.FileUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

import runtime.permission.helper.PermissionCallback;
import runtime.permission.helper.PermissionListener;
import runtime.permission.helper.PermissionUtils;

public class MainActivity extends AppCompatActivity {
    /**
     * Static so getInstance can reach the running instance; it holds the MainActivity created most
     * recently.
     */
    static AppCompatActivity activity;
    public MainActivityBinding binding;
    /**
     * True only in the instance whose onStart bound the service, so only that instance unbinds it
     * in onDestroy.
     */
    private boolean serviceBound = false;

    /**
     * Click handler bound into the layout; it tells the buttons apart by comparing the clicked
     * view with each button of the binding.
     */
    public class NavigationHandler {
        public void onNavigationClick(View view) {
            FileUtils.hideKeyboard(activity);

            // Back steps through the browser's history first and hides the download button for the
            // earlier page. With no history left, it disables the home button and leaves through
            // the normal back path. With no browser page open, nothing happens.
            if (view == binding.backButton) {
                if (WebApplication.getInstance().browserFragment != null) {
                    if (WebApplication.getInstance().browserFragment.binding.browserView.canGoBack()) {
                        WebApplication.getInstance().browserFragment.binding.browserView.goBack();
                        WebApplication.getInstance().browserFragment.setDownloadButtonVisible(false);
                    } else {
                        binding.homeButton.setEnabled(false);
                        onBackPressed();
                    }
                }
            } else if (view == binding.forwardButton) {
                if (WebApplication.getInstance().browserFragment != null && WebApplication.getInstance().browserFragment.binding.browserView.canGoForward()) {
                    WebApplication.getInstance().browserFragment.binding.browserView.goForward();
                }
            } else if (view == binding.homeButton) {

                // Home acts only when a browser page was pushed on the back stack. Dropping the
                // shared browserFragment reference makes the next search create a new
                // BrowserFragment instead of navigating the old one.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

                    if (WebApplication.getInstance().browserFragment != null)
                        WebApplication.getInstance().browserFragment = null;
                    binding.toolbarLayout.searchInput.setText("");
                    binding.toolbarLayout.searchInput.invalidate();
                    getSupportFragmentManager().beginTransaction().replace(binding.frameContainer.getId(), new HomeFragment()).commit();
                    binding.backButton.setEnabled(false);
                    binding.homeButton.setEnabled(false);
                }
            } else if (view == binding.downloadsButton) {
                startActivity(new Intent(activity, DownloadsActivity.class));
            } else if (view == binding.settingsButton) {
                startActivity(new Intent(activity, SettingsActivity.class));
            }
        }
    }

    /**
     * Returns null before any MainActivity has been created; the cast holds because activity is
     * only ever set to a MainActivity.
     */
    public static MainActivity getInstance() {
        return (MainActivity) activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        activity = this;
        // The splash screen starts on top of this activity, which keeps loading beneath it; an
        // activity recreated from saved state (a configuration change) does not show it again.
        if (savedInstanceState == null) {
            Intent splash = new Intent(activity, SplashActivity.class);
            startActivity(splash);
        }
        // PermissionUtils is given this activity before the permission request below.
        PermissionUtils.init(activity);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_main);

        // The handler must be set on the binding so the layout's button clicks reach
        // onNavigationClick.
        binding.setHandler(new NavigationHandler());

        // Request results arrive in onRequestPermissionsResult, which passes them on to
        // PermissionUtils.
        PermissionUtils.askPermissions(activity, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, GET_TASKS}, permissionCallback);

        // setupSearch also places the home page in the fragment area, so the first screen shown is
        // HomeFragment.
        setupSearch();
    }

    @Override
    protected void onStart() {

        super.onStart();

        if (PermissionUtils.hasPermission(WRITE_EXTERNAL_STORAGE)) {


            // The service is bound and started once while serviceIntent is set on the application
            // object; the instance that bound it clears it again when it is destroyed.
            if (WebApplication.getInstance().serviceIntent == null) {

                WebApplication.getInstance().serviceIntent = new Intent(MainActivity.this, DownloadService.class);

                // bindService's result records whether the bind took, so onDestroy unbinds only
                // then. startService keeps the service running on its own after that unbind.
                serviceBound = bindService(WebApplication.getInstance().serviceIntent, WebApplication.getInstance().serviceConnection, Context.BIND_AUTO_CREATE);
                startService(WebApplication.getInstance().serviceIntent);
            }

        } else {

            // Without write permission no service is started, and the request is repeated on every
            // start until it is granted.
            PermissionUtils.askPermissions(activity, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, GET_TASKS}, permissionCallback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
       WebApplication.getInstance().inBackground = false;

        // A new listener is set on each resume. Both callbacks re-check the permission with the
        // system, so the app folder and its Musics and Videos subfolders are made whichever
        // callback runs, as long as the permission is reported as granted.
        PermissionUtils.setPermissionListener(new PermissionListener() {
            @Override
            public void onGranted(String permission) {
                if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    FileUtils.createDirectory(getResources().getString(R.string.app_name));
                    FileUtils.createDirectory(getResources().getString(R.string.app_name) + File.separator + "Musics");
                    FileUtils.createDirectory(getResources().getString(R.string.app_name) + File.separator + "Videos");
                }
            }

            @Override
            public void onDenied(String permission) {
                if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    FileUtils.createDirectory(getResources().getString(R.string.app_name));
                    FileUtils.createDirectory(getResources().getString(R.string.app_name) + File.separator + "Musics");
                    FileUtils.createDirectory(getResources().getString(R.string.app_name) + File.separator + "Videos");
                }
            }

            @Override
            public void onNeverAskAgain(String permission) {

            }
        });
    }

    @Override
    protected void onPause() {
        WebApplication.getInstance().inBackground = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // Clearing serviceIntent after the unbind lets the next onStart bind and start the service
        // again.
        if (serviceBound) {
            if (WebApplication.getInstance().serviceConnection != null)
                unbindService(WebApplication.getInstance().serviceConnection);
            WebApplication.getInstance().serviceIntent = null;
        }
        super.onDestroy();
    }

    private void setupSearch() {
        // replace rather than add, so the fragment area holds one page at a time.
        getSupportFragmentManager().beginTransaction().replace(binding.frameContainer.getId(), new HomeFragment()).commit();
        binding.toolbarLayout.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same code as tapping the search button.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.toolbarLayout.searchButton.performClick();
                    return true;
                }
                return false;
            }
        });

        binding.toolbarLayout.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileUtils.hideKeyboard(activity);
                String url = binding.toolbarLayout.searchInput.getText().toString().trim();
                boolean isFound = false;
                // Each loop keeps the last source address that contains the lowercased text. The
                // music loop runs second, so a music match overrides a video match, and it tests
                // against the text the first loop may already have replaced.
                for (int i = 0; i < Constants.sourceUrls.length; i++) {
                    if (Constants.sourceUrls[i].contains(url.toLowerCase(Locale.ENGLISH))) {
                        url = Constants.sourceUrls[i];
                        isFound = true;
                    }
                }
                for (int i = 0; i < Constants.musicSourceUrls.length; i++) {
                    if (Constants.musicSourceUrls[i].contains(url.toLowerCase(Locale.ENGLISH))) {
                        url = Constants.musicSourceUrls[i];
                        isFound = true;
                    }
                }
                // Not a known source: complete the typed text to a web address
                if (!isFound) {
                    if (!url.contains("http")) {
                        if (!url.contains("www"))
                            url = "www." + url;
                        url = "http://" + url;
                    } else if (!url.contains("www"))
                        url = url.replaceFirst("://", "://www.");
                    // ".co" completes only a host that has no domain ending of its own after "www.".
                    String host = Uri.parse(url).getHost();
                    if (!url.contains(".co") && (host == null || !host.replaceFirst("^www\\.", "").contains(".")))
                        url += ".co";
                }
                // The first search creates the browser page and pushes it on the back stack under
                // "BrowserFragment", which lets home and the back key leave it; later searches
                // reuse that page.
                if (WebApplication.getInstance().browserFragment == null) {
                    WebApplication.getInstance().browserFragment = new BrowserFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    WebApplication.getInstance().browserFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, WebApplication.getInstance().browserFragment).addToBackStack("BrowserFragment").commit();
                } else {
                    WebApplication.getInstance().browserFragment.navigateTo(url);
                }
            }
        });
    }

    /**
     * Public so other activities can pass it when they ask for permission themselves. Granting
     * creates the app folder and its Musics and Videos subfolders. A denial offers a snackbar
     * action that opens this app's page in the system settings.
     */
    public final PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onPermissionGranted() {
            FileUtils.createDirectory(getResources().getString(R.string.app_name));
            FileUtils.createDirectory(getResources().getString(R.string.app_name) + File.separator + "Musics");
            FileUtils.createDirectory(getResources().getString(R.string.app_name) + File.separator + "Videos");
        }

        @Override
        public void onPermissionDenied() {
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.permission_alert), Snackbar.LENGTH_LONG).setAction("Settings", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 11111);
                }
            }).show();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Every permission result is handed to PermissionUtils.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only key presses are handled. For the back key, browser history goes first, then the
        // back stack is popped to leave the browser page, and with no browser page the default
        // back handling runs. Returning true keeps super from handling the back key again; any
        // other key falls through to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            FileUtils.hideKeyboard(activity);
            switch (keyCode) {

                case KeyEvent.KEYCODE_BACK:
                    if (WebApplication.getInstance().browserFragment != null) {
                        if (WebApplication.getInstance().browserFragment.binding.browserView.canGoBack()) {
                            WebApplication.getInstance().browserFragment.binding.browserView.goBack();
                            WebApplication.getInstance().browserFragment.setDownloadButtonVisible(false);
                        } else getSupportFragmentManager().popBackStack();
                    } else onBackPressed();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showDownloadPopup(final String name) {
        if (activity != null) {
            final View popupLayout = getLayoutInflater().inflate(R.layout.popup_play_downloaded, null);
            // The last argument makes the popup focusable. With outside touches enabled and a
            // background drawable set, a touch outside the popup dismisses it.
            final PopupWindow popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_slide_up);
            popupLayout.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            popupWindow.showAtLocation(popupLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // Only the title uses the decoded name; Play passes name unchanged to
            // FileUtils.openFile. For example, "my%20clip.mp4" is shown as "my clip.mp4" but
            // opened as given.
            String decodeName = name;
            try {
                // If decoding fails, the title shows the name as it was passed.
                decodeName = URLDecoder.decode(name, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            ((TextView) popupLayout.findViewById(R.id.tvTitleDownloaded)).setText(decodeName + " Download Complete");
            TextView playTextView = popupLayout.findViewById(R.id.tvPlayDownloaded);
            TextView cancelToPlay = popupLayout.findViewById(R.id.cancelToplay);
            playTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    FileUtils.openFile(MainActivity.this, name
                    );

                }
            });
            cancelToPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });

        }
    }

    public void showFileExistDialog(final String url, final String fileName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("File Exist!");
        builder.setMessage("File already exist you want to re-download it?");
        builder.setCancelable(false);
        // The buttons get null listeners here and real ones in onShow, because getButton only
        // returns them once the dialog is shown. Listeners set that way do not close the dialog by
        // themselves, so each one calls dismiss.
        builder.setPositiveButton("Yes", null);
        builder.setNegativeButton("Cancel", null);
        final AlertDialog dialog = builder.create();
        // Not cancelable, so only the two buttons close the dialog.
        dialog.setCancelable(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button yesNewButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                yesNewButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // "Yes" replaces the existing file with a new download of url; without
                        // permission it asks for it and does nothing more.
                        if (PermissionUtils.hasPermission(WRITE_EXTERNAL_STORAGE)) {
                            new File(fileName).delete();
                            WebApplication.getInstance().downloadManager.startDownload(url, "", "", fileName);
                        } else
                            PermissionUtils.askPermission(activity, WRITE_EXTERNAL_STORAGE, permissionCallback);
                    }
                });
                Button noNewButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                noNewButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    public void showToast(String message) {
        // Uses the static activity as context, so it shows on the most recently created
        // MainActivity.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
