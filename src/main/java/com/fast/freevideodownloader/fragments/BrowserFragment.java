/*
 * Runs an in-app browser screen. It loads the url from the fragment's arguments into a WebView and
 * checks the current page url on every resource load to show or hide an animated download button.
 * A click on that button sends the page url as JSON to a remote API and opens a dialog listing the
 * download qualities it returns. Navigations the WebView hands back are loaded here and checked by
 * MIME type, so direct audio or video links start a download through the application's download
 * manager. Requests that AdBlocker flags get a blank response. The fragment writes to
 * MainActivity's toolbar and buttons, navigateTo and onPageFinished share the clearHistoryOnLoad
 * flag, and onDestroy drops the application's reference to this fragment.
 */
package com.fast.freevideodownloader.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.adsnetworks.RetryAdManager;
import com.fast.freevideodownloader.core.AdBlocker;
import com.fast.freevideodownloader.core.FileUtils;
import com.fast.freevideodownloader.database.DownloadDatabase;
import com.fast.freevideodownloader.databinding.FragmentBrowserBinding;
import com.fast.freevideodownloader.main.MainActivity;
import com.fast.freevideodownloader.main.WebApplication;
import com.fast.freevideodownloader.pojos.DownloadQualityResponse;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import runtime.permission.helper.PermissionUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrowserFragment
        extends Fragment {

    /**
     * Non-null while an animation has been created for the shown download button;
     * setDownloadButtonVisible only builds and starts a new animation when this is null, so
     * repeated show calls do not restart it.
     */
    private TranslateAnimation slideAnimation;

    public FragmentBrowserBinding binding;
    private List<String> urlList = new ArrayList<>();
    /**
     * Set by navigateTo: the history is cleared once the new page has loaded.
     */
    private boolean clearHistoryOnLoad;
    /**
     * RetryAd Manager
     */
    private RetryAdManager adManager;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_browser, container, false);

        // Needs binding to be set and the arguments to hold a "url" string, since both the toolbar
        // text and the first load read it.
        setupWebView();

        // Created after setupWebView. It is only used from the download button's delayed runnable,
        // and clicks can only arrive after this view has been returned.
        adManager = new RetryAdManager(getActivity());
        return binding.getRoot();
    }

    private void setupWebView() {

        // Loads the banner ad once for each created view.
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);

        ((MainActivity) getActivity()).binding.backButton.setEnabled(true);
        ((MainActivity) getActivity()).binding.forwardButton.setEnabled(true);
        ((MainActivity) getActivity()).binding.homeButton.setEnabled(true);

        binding.browserView.getSettings().setJavaScriptEnabled(true);
        binding.browserView.getSettings().setDisplayZoomControls(false);
        // With multiple windows off, links that ask for a new window open in this same WebView.
        binding.browserView.getSettings().setSupportMultipleWindows(false);

        binding.browserView.setWebViewClient(new BrowserWebViewClient());
        // Every request from this WebView reports this fixed mobile Android user agent instead of
        // the WebView's default one.
        binding.browserView.getSettings()
                .setUserAgentString("Mozilla/5.0 (Linux; Android 4.4; sdk Build/KRT16L) " +
                        "AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile" +
                        " Safari/537.36");

        WebSettings webSettings = binding.browserView.getSettings();

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(false);
        webSettings.setAllowFileAccess(true);

        ((MainActivity) getActivity()).binding.toolbarLayout.searchInput
                .setText(getArguments().getString("url"));

        // History is cleared before the first load, so the back stack starts at the argument url.
        binding.browserView.clearHistory();
        binding.browserView.loadUrl(getArguments().getString("url"));

        binding.browserView.setWebChromeClient(new WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int progress) {
                // The progress layout shows only for progress from 2 to 84. For example, 50 shows
                // it, while 1 and 85 hide it, so it disappears before the page reports 100.
                if (progress < 85 && progress > 1) {
                    binding.progressLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.progressLayout.setVisibility(View.GONE);
                }
            }
        });

        binding.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String url = binding.browserView.getUrl();

                // A download already in progress for the same url hides the button and sends no
                // request.
                boolean isFileInProgress =
                        DownloadDatabase
                                .getInstance(getActivity())
                                .isInProgress(url);

                if (isFileInProgress) {
                    Toast.makeText(getActivity(), "File download is in progress", Toast.LENGTH_LONG)
                            .show();
                    setDownloadButtonVisible(false);
                } else if (url.contains("dailymotion.com/video/")
                        || url.contains("metacafe.com/watch")
                        || url.contains("vimeo.com")
                        || url.contains("break.com/video/")
                        || url.contains("funnyordie.com/videos/")
                        || url.contains("veoh.com/watch/")
                        || url.contains("veoh.com/m/watch.php")
                        || url.contains("screenjunkies.com/video/")
                        || url.contains("myspace.com/")
                        || url.contains("archive.org/details/")
                        || url.contains("twitter.com")
                        || url.contains("break.com/video/")
                        || url.contains("viewster.com")
                        || url.contains("files.mp3slash.net")) {
                    // Only urls that contain one of these fragments send a quality request. A
                    // click on any other page does nothing.
                    requestDownloadQualities(url);
                    // Show RetryInterstitial Ad after 4 sec Download button is clicked
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            adManager.showAd();
                        }
                    }, 4000);
                }
            }
        });
    }

    /**
     * Requests the list of download qualities for the url and shows them in a dialog
     */
    private void requestDownloadQualities(String url) {
        try {
            Log.d("msg", "Donwload Url : " + url);
            FileUtils.showProgressDialog(getActivity(), "Fetching Files...");
            // The request body is a JSON object with one key, "q", that holds the page url.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("q", url);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    jsonObject.toString());

            Call<ResponseBody> call =
                    FileUtils
                            .getApiService()
                            .getDownloadQualities(body);

            // The call runs asynchronously; the callbacks below close the progress dialog shown
            // above.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(
                        Call<ResponseBody> call,
                        Response<ResponseBody> response) {
                    // Dismissed before parsing, so the dialog closes whether or not parsing
                    // succeeds.
                    FileUtils.dismissProgressDialog();
                    try {
                        // For a non-2xx reply body() is null. The resulting exception lands in the
                        // catch below, where it is only logged.
                        String strResponse = response.body().string();
                        Log.d("msg", "API_RESPONSE" + strResponse);

                        DownloadQualityResponse qualityResponse =
                                new com.google.gson.Gson()
                                        .fromJson(strResponse, DownloadQualityResponse.class);

                        // The dialog opens only when at least one format came back; with an empty
                        // list the user sees nothing. The whole response goes to the dialog as the
                        // serializable "data" argument.
                        if (qualityResponse.getFormats().size() > 0) {
                            QualityDialogFragment quality = new QualityDialogFragment();

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", qualityResponse);

                            quality.setArguments(bundle);
                            // Shown with the child fragment manager, so the dialog belongs to this
                            // fragment.
                            quality.show(getChildFragmentManager(),
                                    "QualityDialogFragment");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On a network failure the dialog closes and nothing else is shown.
                    FileUtils.dismissProgressDialog();
                    t.printStackTrace();
                }
            });
        } catch (NoSuchAlgorithmException e) {
            // These two exceptions come from building the API service before enqueue, so no
            // callback will dismiss the dialog; it has to be closed here.
            FileUtils.dismissProgressDialog();
            e.printStackTrace();
        } catch (KeyManagementException e) {
            FileUtils.dismissProgressDialog();
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override public void onDestroy() {
        ((MainActivity) getActivity()).binding.toolbarLayout.searchInput.setText("");
        // The application object stops holding this fragment once it is destroyed.
        WebApplication.getInstance().browserFragment = null;
        super.onDestroy();
    }

    /**
     * The first show call creates a 100 ms animation that moves the button 0 to 15 pixels down and
     * back without end. A second show call only sets the button visible. A hide call cancels the
     * animation and clears the reference, so the next show starts a new one.
     */
    public void setDownloadButtonVisible(boolean visible) {
        if (visible) {
            binding.downloadButton.setVisibility(View.VISIBLE);
            if (slideAnimation == null) {
                slideAnimation = new TranslateAnimation(0, 0, 0, 15);

                slideAnimation.setRepeatCount(Animation.INFINITE);
                slideAnimation.setRepeatMode(Animation.REVERSE);
                slideAnimation.setDuration(100);
                slideAnimation.setFillAfter(true);

                // Clickability is set only when a new animation is created.
                binding.downloadButton.setClickable(true);
                binding.downloadButton.startAnimation(slideAnimation);
            }
        } else {
            // isInitialized turns true only after the animation has begun running on the view.
            // Before that the reference is kept, so a later show call will not start a fresh
            // animation.
            if (slideAnimation != null && slideAnimation.isInitialized()) {
                slideAnimation.cancel();
                slideAnimation = null;
            }
            binding.downloadButton.setVisibility(View.GONE);
        }
    }

    /**
     * The new url is stored in the arguments, so a recreated view loads it instead of the first
     * url. The cache is cleared now and the history once the new page has loaded (clearing it
     * before would keep the current page), so that going back cannot return to the previous site.
     */
    public void navigateTo(String url) {
        ((MainActivity) getActivity()).binding.toolbarLayout.searchInput.setText(url);
        getArguments().putString("url", url);
        clearHistoryOnLoad = true;
        binding.browserView.clearCache(true);
        binding.browserView.loadUrl(url);
    }

    /**
     * Inner client that reads and updates the fragment's binding, flag and toolbar.
     */
    private class BrowserWebViewClient
            extends WebViewClient {

        /**
         * Maps each requested url to its AdBlocker decision, so isAdUrl runs once per distinct
         * url. Entries are never removed while this client exists.
         */
        private Map<String, Boolean> blockCache = new HashMap<>();

        /**
         * Called for every resource a page loads, so these checks run many times per page. Each
         * call moves the toolbar cursor to the end and sets the button again.
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            if (view.getUrl() != null) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).binding.toolbarLayout.searchInput
                            .setSelection(((MainActivity) getActivity()).binding.toolbarLayout.searchInput
                                    .getText()
                                    .length());
                }

                // The first matching branch wins. Viewster pages match none of these branches and
                // are handled separately below.
                if (view.getUrl().contains("dailymotion.com/video/")) {
                    ((MainActivity) getActivity()).binding.toolbarLayout.searchInput.setText(view.getUrl());
                    setDownloadButtonVisible(true);
                } else if (view.getUrl().contains("vimeo.com/")) {
                    String clip_id =
                            view.getUrl().substring(view.getUrl().lastIndexOf("/") + 1);
                    if (clip_id.matches("\\d+")) {
                        ((MainActivity) getActivity()).binding.toolbarLayout.searchInput
                                .setText(view.getUrl());
                        setDownloadButtonVisible(true);
                    } else {
                        setDownloadButtonVisible(false);
                    }
                } else if (view.getUrl().contains("metacafe.com/watch/")) {
                    ((MainActivity) getActivity()).binding.toolbarLayout.searchInput.setText(view.getUrl());
                    setDownloadButtonVisible(true);
                } else if (view.getUrl().contains("http://www.break.com/video/")) {
                    ((MainActivity) getActivity()).binding.toolbarLayout.searchInput.setText(view.getUrl());
                    setDownloadButtonVisible(true);
                } else if (view.getUrl().contains("http://www.funnyordie.com/videos/")) {
                    ((MainActivity) getActivity()).binding.toolbarLayout.searchInput.setText(view.getUrl());
                    setDownloadButtonVisible(true);
                } else if (view.getUrl().contains("http://www.veoh.com/watch/") ||
                        view.getUrl().contains("veoh.com/m/watch.php")) {
                    ((MainActivity) getActivity()).binding.toolbarLayout.searchInput.setText(view.getUrl());
                    setDownloadButtonVisible(true);
                } else if (view.getUrl().contains("http://www.screenjunkies.com/video/")) {
                    ((MainActivity) getActivity()).binding.toolbarLayout.searchInput.setText(view.getUrl());
                    setDownloadButtonVisible(true);
                } else if (view.getUrl().contains("https://myspace.com/")) {
                    // The trimmed last segment has to be at least three digits. For example, "109"
                    // shows the button and "12" does not. With no else branch, the button keeps
                    // its earlier state.
                    String clip_id =
                            view.getUrl().substring(view.getUrl().lastIndexOf("/") + 1).trim();
                    if (clip_id.matches("[0-9]+") && clip_id.length() > 2) {
                        ((MainActivity) getActivity()).binding.toolbarLayout.searchInput
                                .setText(view.getUrl());
                        setDownloadButtonVisible(true);
                    }
                } else if (view.getUrl().contains("https://archive.org/details/")) {
                    ((MainActivity) getActivity()).binding.toolbarLayout.searchInput.setText(view.getUrl());
                    setDownloadButtonVisible(true);
                } else if (view.getUrl().contains("twitter.com")) {
                    ((MainActivity) getActivity()).binding.toolbarLayout.searchInput.setText(view.getUrl());
                    setDownloadButtonVisible(true);
                } else if (view.getUrl().contains("break.com/video/")) {
                    ((MainActivity) getActivity()).binding.toolbarLayout.searchInput.setText(view.getUrl());
                    setDownloadButtonVisible(true);
                } else if (view.getUrl().contains("files.mp3slash.net")) {
                    ((MainActivity) getActivity()).binding.toolbarLayout.searchInput.setText(view.getUrl());
                    setDownloadButtonVisible(true);
                } else {
                    setDownloadButtonVisible(false);
                }

                // For viewster the chain above has already hidden the button, and
                // checkVideoAvailability may show it again when the API answers. Each resource
                // load sends another request.
                if (view.getUrl().contains("viewster.com")) {
                    checkVideoAvailability(view.getUrl());
                }
            } else {
                // With no page url yet, only the visibility changes; slideAnimation is left as it
                // is.
                binding.downloadButton.setVisibility(View.GONE);
            }

            super.onLoadResource(view, url);
        }

        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The flag is reset first, so only the first page that finishes after navigateTo
            // clears the history.
            if (clearHistoryOnLoad) {
                clearHistoryOnLoad = false;
                view.clearHistory();
            }
            Log.d("Url pageFinished", "" + url);
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipped when the fragment is detached from its activity.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).binding.toolbarLayout.searchInput.setText(url);
                ((MainActivity) getActivity()).binding.toolbarLayout.searchInput
                        .setSelection(((MainActivity) getActivity()).binding.toolbarLayout.searchInput
                                .getText()
                                .length());
            }
            Log.d("Url pageStarted", "" + url);
        }

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("Url pageLoading", "" + url);
            // Any url containing "market" anywhere makes the view step back one history entry. The
            // url is still loaded below.
            if (url.contains("market")) {
                binding.browserView.goBackOrForward(-1);
            }

            // The url is loaded here, so true is returned below and the WebView does not load it a
            // second time. The download check that follows runs whatever the page load does.
            view.loadUrl(url);

            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            MimeTypeMap ext = MimeTypeMap.getSingleton();
            String type = ext.getMimeTypeFromExtension(extension);
            // smp3dl.com urls go on only from the dl.smp3dl.com host. djmaza urls always go on.
            // Any other url goes on unless it contains "mp3?md5=".
            if (url.contains("smp3dl.com")) {
                if (url.contains("dl.smp3dl.com")) {
                    handleDownload(url, type, extension, view);
                }
            } else if (url.contains("http://mp3dl.djmaza.click/")) {
                handleDownload(url, type, extension, view);
            } else if (!url.contains("mp3?md5=")) {
                handleDownload(url, type, extension, view);
            }

            return true;
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Runs for every request the page makes, including ones that shouldOverrideUrlLoading
            // never sees.
            Log.d("msg", "Load Url : " + url);

            boolean ad;
            if (!blockCache.containsKey(url)) {
                ad = AdBlocker.isAdUrl(url);
                blockCache.put(url, ad);
            } else {
                ad = blockCache.get(url);
            }
            // An ad url gets AdBlocker's blank response. The super call returns null, which lets
            // the WebView load the resource normally.
            return ad ? AdBlocker.blankResponse() : super.shouldInterceptRequest(view, url);
        }

    }

    /**
     * Starts a download only when the MIME type contains "video" or "audio"; any other non-null
     * type does nothing.
     */
    private void handleDownload(
            String url,
            String type,
            String extension,
            WebView view) {

        MimeTypeMap ext = MimeTypeMap.getSingleton();

        if (type != null) {
            if (type.toLowerCase().contains("video") || type.toLowerCase().contains("audio")) {
                // Audio takes priority: a type containing "audio" gives mode 0 and everything
                // else, such as "video/mp4", gives mode 1. The mode is passed to getFilePath.
                int mode = type.toLowerCase().contains("audio") ? 0 : 1;

                // Without storage permission the user is asked through MainActivity's callback,
                // and this download is not retried here.
                if (PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    // "%20" is turned back into a space before the file name is derived from the
                    // url.
                    String fileName = WebApplication.getInstance().downloadManager
                            .getFileName(url.replace("%20", " "), extension);

                    File file = new File(WebApplication.getInstance().downloadManager
                            .getFilePath(fileName, mode));

                    WebApplication.getInstance().downloadManager.startDownload(
                            url,
                            "",
                            fileName,
                            file.getAbsolutePath());

                    // The button is hidden once a download has started.
                    MainActivity.getInstance().showToast("Downloading file...");
                    setDownloadButtonVisible(false);
                } else {
                    PermissionUtils.askPermission(
                            getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            MainActivity.getInstance().permissionCallback);
                }
            }
        } else {
            // No MIME type from the url: guess it from the text after the last dot
            extension = url.substring(url.lastIndexOf(".") + 1).toLowerCase();

            type = ext.getMimeTypeFromExtension(extension);
            // The recursive call always gets a non-null type, so it goes at most one level deep.
            if (type != null && !url.contains("mp3?md5=")) {
                handleDownload(url, type, extension, view);
            }
        }
    }

    /**
     * Any non-empty JSON object without an "error" key shows the button. An empty body, "{}" or an
     * "error" key hides it. A body that is not JSON throws and is only logged, and a network
     * failure leaves the button as it was.
     */
    private void checkVideoAvailability(String url) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Uses the same single-key {"q": url} body as requestDownloadQualities.
            jsonObject.put("q", url);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    jsonObject.toString());

            Call<ResponseBody> call =
                    FileUtils
                            .getApiService()
                            .checkVideo(body);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(
                        Call<ResponseBody> call,
                        Response<ResponseBody> response) {
                    try {
                        String strResponse = response.body().string();
                        if (strResponse != null && strResponse.length() > 0) {
                            JSONObject result = new JSONObject(strResponse);
                            if (result.length() > 0 && !result.has("error")) {
                                setDownloadButtonVisible(true);

                            } else {
                                setDownloadButtonVisible(false);
                            }
                        } else {
                            setDownloadButtonVisible(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
