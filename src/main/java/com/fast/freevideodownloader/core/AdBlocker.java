/*
 * Loads blocked host names from the bundled asset ads_urls.txt on a background task into one
 * static set, then answers whether a URL's host or any parent domain of it is in that set. Because
 * loading runs asynchronously, isAdUrl sees only the names added so far, and it returns false for
 * every URL until the first lines arrive. blankResponse gives an empty text/plain body to serve in
 * place of a blocked request.
 */
package com.fast.freevideodownloader.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import okhttp3.HttpUrl;

import okio.BufferedSource;
import okio.Okio;

public class AdBlocker {

    private static final Set<String> adDomains = new HashSet<>();

    public static void loadAdDomains(final Context context) {

        // An IOException is swallowed here, so a failed read leaves the set empty or partly
        // filled.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    AdBlocker.readAdDomainsFromAssets(context);
                } catch (IOException unused) {
                }
                return null;
            }
        }.execute();
    }

    private static void readAdDomainsFromAssets(Context context) throws IOException {
        // Each line is stored exactly as read, with no trimming. A blank line adds "", which can
        // never match because empty hosts return false early.
        InputStream input = context.getAssets().open("ads_urls.txt");
        BufferedSource reader = Okio.buffer(Okio.source(input));
        while (true) {
            String line = reader.readUtf8Line();
            if (line == null) {
                break;
            }
            adDomains.add(line);
        }
        reader.close();
        input.close();
    }

    public static boolean isAdUrl(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // A URL that HttpUrl cannot parse becomes "" and so is never treated as an ad.
        return matchesAdDomain(httpUrl != null ? httpUrl.host() : "");
    }

    // Checks the host and each of its parent domains against the blocked list
    private static boolean matchesAdDomain(String host) {
        if (!TextUtils.isEmpty(host)) {
            int dotIndex = host.indexOf(".");
            // Recursion stops at a host with no dot. For example, "ads.example.com" checks
            // "ads.example.com", then "example.com", then stops at "com" without checking it.
            if (dotIndex >= 0) {
                if (adDomains.contains(host)) {
                    return true;
                }
                // The length check returns false for a trailing dot, as in "example.", instead of
                // recursing on an empty string.
                return (dotIndex + 1 < host.length()) && matchesAdDomain(host.substring(dotIndex + 1));
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static WebResourceResponse blankResponse() {
        // Zero-length body, so the WebView receives an empty document.
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
    }

}
