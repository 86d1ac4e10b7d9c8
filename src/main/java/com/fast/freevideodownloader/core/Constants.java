/*
 * Holds the preference keys and two groups of parallel arrays describing browsable sites. There
 * are 11 video sites and 14 music sites. Within each group, the name, URL and icon at the same
 * index describe one site, so adding, removing or reordering an entry in one array must be done in
 * the other two as well. The fields are public, static and not final, so any code can reassign
 * them and every reader sees the change.
 */
package com.fast.freevideodownloader.core;

import com.fast.freevideodownloader.R;

public class Constants {

  /**
   * Preferences stores the Settings JSON under this key.
   */
  public static String settingsKey = "KEY_SETTINGS";
  public static String installedFlagKey = "IS_INSTALLED";

  /**
   * Display names for video sites. Index i pairs with sourceUrls[i] and sourceIcons[i].
   */
  public static String[] sourceNames={
          "Dailymotion"
          , "Vimeo"
          , "Metacafe"
          , "FunnyMp4"
          , "Break"
          , "FunnyOrDie"
          , "Veoh"
          , "ScreenJunkies"
          , "MySpace"
          , "Archive"
          , "Viewster"

  };

  /**
   * Start pages in the same order as sourceNames. Some entries are specific pages rather than site
   * roots, such as the MySpace videos page.
   */
  public static String[] sourceUrls={
          "http://www.dailymotion.com/in"
          , "https://vimeo.com/"
          , "http://www.metacafe.com/"
          , "http://funnymp4.net/"
          , "http://www.break.com/"
          , "http://www.funnyordie.com/"
          , "http://www.veoh.com/"
          , "http://www.screenjunkies.com/"
          , "https://myspace.com/discover/videos"
          , "https://archive.org/"
          , "http://www.viewster.com/"

  };

  /**
   * Drawable resource ids in sourceNames order. For example, index 9, "Archive", uses
   * icon_wayback.
   */
  public static int[] sourceIcons={
          R.drawable.icon_daily_motion
          , R.drawable.icon_vimeo
          , R.drawable.icon_metacafe
          , R.drawable.icon_funnymp4
          , R.drawable.icon_break
          , R.drawable.icon_funnyordie
          , R.drawable.icon_veoh
          , R.drawable.icon_screenjunkies
          , R.drawable.icon_myspace
          , R.drawable.icon_wayback
          , R.drawable.icon_viewster

  };

  /**
   * Display names for music sites. Index i pairs with musicSourceUrls[i] and musicSourceIcons[i].
   */
  public static String[] musicSourceNames={

          "Pagalworld"
          , "DjMazas"
          , "IndiaMp3"
          , "HindiMp3Download"
          , "Funmaza.com"
          , "MirchiFun"
          , "WebMusic"
          , "Mp3Hungama"
          , "SongsMp3"
          , "Songspk3"
          , "Songpk.mobi"
          , "SongspkSongspk"
          , "Saavnpk"
          , "DownloadMp3Song"

  };

  /**
   * Start pages in the same order as musicSourceNames.
   */
  public static String[] musicSourceUrls={

          "https://pagalworld.me/"
          , "https://www.djmaza.life/"
          , "http://indiamp3.net.in/"
          , "http://hindimp3download.in/"
          , "http://funmaza.com.co/"
          , "https://mirchifun.guru/"
          , "http://webmusic.cc/"
          , "http://www.mp3hungama.net.in/"
          , "http://songsmp3.co/"
          , "http://songspk3.club/"
          , "http://songpk.mobi/"
          , "https://songspksongspk.asia/"
          , "http://saavnpk.com/"
          , "https://www.downloadmp3song.pro/"

  };

  /**
   * Drawable ids in musicSourceNames order. The last one, icon_dms, belongs to "DownloadMp3Song".
   */
  public static int[] musicSourceIcons={
          R.drawable.icon_pagalworld
          , R.drawable.icon_djmazas
          , R.drawable.icon_indiamp3
          , R.drawable.icon_hindimp3
          , R.drawable.icon_funmaza
          , R.drawable.icon_mirchifun
          , R.drawable.icon_webmusic
          , R.drawable.icon_mp3hungama
          , R.drawable.icon_songsmp3
          , R.drawable.icon_song_pk3
          , R.drawable.icon_songpkmobi
          , R.drawable.icon_songspkasia
          , R.drawable.icon_saavnpk
          , R.drawable.icon_dms

  };

}
