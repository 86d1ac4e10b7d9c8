package com.fast.freevideodownloader.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.main.WebApplication;

import java.io.File;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Static helpers shared by the screens: the keyboard, folders, opening files, the web API and the
 * single progress dialog.
 */
public class FileUtils {

    /**
     * The one progress dialog on show, so that any caller can dismiss it.
     */
    private static ProgressDialog progressDialog;

    /**
     * The web API client, built on the first call and shared by every later one.
     */
    private static SearchApi apiService;

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the window's decor view still supplies a token, so the
            // keyboard can be hidden.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Creates the folder, and any missing parent, under the external storage root. For example,
     * "App/Videos" gives "/sdcard/App/Videos".
     */
    public static void createDirectory(String relativeName) {
        File directory = new File(Environment.getExternalStorageDirectory(), relativeName);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    /**
     * Opens the file in an app that views its type, found from the file's extension; a toast
     * tells when no app can.
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        // A name without a dot yields the whole name as the extension. For example, "clip" looks
        // up "clip", and the type is then null.
        String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1)
                .toLowerCase(Locale.ENGLISH);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type);
        // NEW_TASK lets a context that is not an activity start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app found to open this file", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The app's web API, at the address of the string resource api_base_url. Connections use TLS
     * with the platform's default trust managers. Callbacks run on the main thread, as the
     * callers touch views; Retrofit would otherwise pick the thread by the VM's name.
     */
    public static SearchApi getApiService()
            throws NoSuchAlgorithmException, KeyManagementException {
        // apiService is assigned only after a full build. A build that throws leaves it null, so
        // the next call tries again.
        if (apiService != null) {
            return apiService;
        }
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            // A null key store selects the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new KeyManagementException("Default trust store unavailable", e);
        }
        // OkHttp needs the X509TrustManager itself alongside the socket factory, so the same one
        // is passed to both.
        X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{trustManager}, null);

        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(WebApplication.getInstance().getString(R.string.api_base_url))
                .client(client)
                .callbackExecutor(new Executor() {
                    private final Handler mainHandler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
        apiService = retrofit.create(SearchApi.class);
        return apiService;
    }

    /**
     * Shows a progress dialog with the message, in place of any one already shown.
     */
    public static void showProgressDialog(Context context, String message) {
        // Dismissing first keeps a single dialog on screen. Overwriting the field would otherwise
        // lose the earlier dialog, which could then never be closed.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Because it cannot be cancelled, only dismissProgressDialog closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even when the dialog is not showing, so a dialog from a finished
        // screen is not held.
        progressDialog = null;
    }

    /**
     * The app has no purchase: this reads a stored flag that nothing sets, so ads stay on.
     */
    public static boolean isAdFree(Context context) {
        return new Preferences(context).getBoolean("IS_AD_FREE");
    }
}
