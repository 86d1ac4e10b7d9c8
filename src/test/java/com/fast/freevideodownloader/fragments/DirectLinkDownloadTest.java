/*
 * Opening an .mp3 address shows the download button. A tap starts the download at once, with a
 * toast and no dialog, and the file lands in the download manager's music directory. Following the
 * same link again opens a dialog, and its positive button downloads the address once more over the
 * old file.
 */
package com.fast.freevideodownloader.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.fast.freevideodownloader.AppHost;
import com.fast.freevideodownloader.main.WebApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class DirectLinkDownloadTest extends BrowserDownloadHost {

    @Test
    public void mp3LinkDownloadsIntoMusicsTheButtonOnlyToastsMeanwhileAndATapAgainFindsTheFile() throws Exception {
        // Registers the mp3 to audio/mpeg mapping so that a lookup by the link's .mp3 extension
        // finds an audio type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        String song = base + "/files.mp3slash.net/song.mp3";
        open("/files.mp3slash.net/song.mp3");
        assertEquals(song, web.getUrl());
        View button = browser.binding.downloadButton;
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals("File download is in progress", ShadowToast.getTextOfLatestToast());
        // Gone after the tap, with no dialog: the download starts without a quality choice.
        assertEquals(View.GONE, button.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // Pumps up to 10 s, because FileDownloader writes on its own threads and the stored row
        // reaches status 2 only when the download has ended.
        assertTrue(AppHost.pumpUntil(() -> downloaded(song) != null, 10000));
        File file = new File(WebApplication.getInstance().downloadManager.musicDirectory, "song.mp3");
        assertEquals(file.getPath(), downloaded(song).getFilePath());
        assertArrayEquals(SONG, Files.readAllBytes(file.toPath()));

        // Following the link again must bring up the existing-file dialog. isInProgress staying
        // false shows that no second download has started yet.
        engine.shouldOverrideUrlLoading(web, song);
        AppHost.pump(100);
        AlertDialog exists = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleTexts(exists.getWindow().getDecorView()).contains("File Exist!"));
        assertFalse(database().isInProgress(song));

        // "Yes" downloads the address again in place of the file.
        files.put("/files.mp3slash.net/song.mp3", CLIP);
        // The served body was swapped to CLIP (70,000 bytes against SONG's 30,000), so the length
        // check can tell the new download from the old file.
        exists.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.pumpUntil(() -> file.length() == CLIP.length && downloaded(song) != null, 10000));
        assertArrayEquals(CLIP, Files.readAllBytes(file.toPath()));
    }
}
