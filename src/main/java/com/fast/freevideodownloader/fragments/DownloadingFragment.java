/*
 * Shows downloads in an expandable list with two groups, downloads in progress and finished
 * downloads, both read from DownloadDatabase into two lists that the nested adapter reads by
 * position. reloadItems refills both lists, builds the adapter once for each view and afterwards
 * only refreshes it, then schedules itself to run again in two seconds while an activity is
 * attached, so the list keeps polling the database. Rows in the first group carry pause, resume
 * and cancel actions that go to the application's download manager; rows in the second group open
 * the file. A network reconnect triggers an extra reload when downloads are active.
 */
package com.fast.freevideodownloader.fragments;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fast.freevideodownloader.ExpandableListView.ExpandableAdapter;
import com.fast.freevideodownloader.ExpandableListView.ExpandableHolder;
import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.core.NetworkUtils;
import com.fast.freevideodownloader.database.DownloadDatabase;
import com.fast.freevideodownloader.databinding.DownloadListItemBinding;
import com.fast.freevideodownloader.databinding.DownloadedListItemBinding;
import com.fast.freevideodownloader.databinding.FragmentDownloadingBinding;
import com.fast.freevideodownloader.main.MainActivity;
import com.fast.freevideodownloader.main.WebApplication;
import com.fast.freevideodownloader.pojos.DownloadingItem;
import com.fast.freevideodownloader.receivers.NetworkChangeReceiver;
import com.google.android.gms.ads.AdRequest;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import runtime.permission.helper.PermissionUtils;

public class DownloadingFragment extends Fragment
        implements com.fast.freevideodownloader.receivers.NetworkChangeReceiver.NetworkChangeListener {

    /**
     * Created for each view and read only in toggleDownload, for the configured maximum number of
     * parallel downloads.
     */
    private com.fast.freevideodownloader.core.Preferences settings;
    FragmentDownloadingBinding binding;
    private DownloadingAdapter adapter;
    /**
     * Backs group 0. Both lists are cleared and refilled on each reload, so adapter positions
     * index the most recent query result.
     */
    private List<DownloadingItem> downloadingItems = new ArrayList<>();
    private List<DownloadingItem> downloadedItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the container attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_downloading, container, false);
        settings = new com.fast.freevideodownloader.core.Preferences(getActivity());
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);

        binding.downloadList.setmMenuStickTo(1);
        binding.downloadList.setChildDivider(ContextCompat.getDrawable(getActivity(),android.R.color.transparent));

        try {
            // Permission is requested only when it is missing; any exception from the check or the
            // request is printed and setup continues.
            if (!PermissionUtils.hasPermission(WRITE_EXTERNAL_STORAGE)) {
                PermissionUtils.askPermission(getActivity(), WRITE_EXTERNAL_STORAGE, MainActivity.getInstance().permissionCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new view gets an adapter of its own, with group 0 expanded.
        adapter = null;
        reloadItems();
        // The fragment registers as a network listener for as long as its view exists.
        NetworkChangeReceiver.addListener(this);
    }

    @Override
    public void onDestroyView() {
        // Pairs with addListener in setupViews, so each view registers once and a destroyed view
        // stops receiving network callbacks.
        NetworkChangeReceiver.removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onNetworkConnected() {

        // Waits two seconds after the connection returns, then reloads only if an activity is
        // still attached and the database reports at least one active download.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(getActivity()!=null){
                    if (DownloadDatabase.getInstance(getActivity()).getActiveDownloadCount() > 0) {
                        reloadItems();
                    }
                }
            }
        }, 2000);
    }

    @Override
    public void onNetworkDisconnected() {

    }

    /**
     * Exposes two fixed groups over the fragment's two lists and builds every header and row from
     * a newly inflated layout, without reusing convertView.
     */
    public class DownloadingAdapter extends ExpandableAdapter {
        // Fixed symbols so the formatted text can be parsed back as a double
        DecimalFormat sizeFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

        @Override
        public int getGroupCount() {
            // Group 0 is the downloading list and group 1 the downloaded list; the other methods
            // send any group other than 0 to the downloaded list.
            return 2;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            if (groupPosition == 0) {
                return downloadingItems.size();
            } else {
                return downloadedItems.size();
            }
        }


        @Override
        public Object getGroup(int groupPosition) {

            if (groupPosition == 0) {
                return "Downloading";
            } else {
                return "Downloaded";
            }

        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            if (groupPosition == 0) {
                return downloadingItems.get(childPosition);
            } else {
                return downloadedItems.get(childPosition);
            }
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions and repeat between groups, which matches hasStableIds
            // returning false.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isGroupMenuEnabled(int groupPosition) {
            // Group headers never show a menu; row menus are decided per child in
            // isChildMenuEnabled.
            return false;
        }


        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        // Only the downloaded items get the menu.
        @Override
        public boolean isChildMenuEnabled(int groupPosition, int childPosition) {
            if(groupPosition==1)
                return true;
            else
                return false;
        }

        @Override
        public ExpandableHolder getGroupHolder(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            // Only the title from getGroup is used; the expanded state does not change the header.
            String group_title = (String) getGroup(groupPosition);
            LayoutInflater infalInflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = infalInflater.inflate(R.layout.list_group, null);

            TextView textView = layout.findViewById(R.id.textView_group_item);
            textView.setText(group_title);

            ExpandableHolder holder = new ExpandableHolder(layout, false);

            return holder;

        }

        @Override
        public ExpandableHolder getChildHolder(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            ExpandableHolder holder;
            if (groupPosition == 0) {
                DownloadingItem item = (DownloadingItem) getChild(groupPosition, childPosition);
                LayoutInflater infalInflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = infalInflater.inflate(R.layout.download_list_item, null);
                final DownloadingItemHolder mHolder = new DownloadingItemHolder(layout);

                // Progress is recomputed from byte counts on every draw and left as it is when the
                // total is 0 or less. For example, 5,242,880 of 10,485,760 bytes gives 0.5 × 100 =
                // 50.
                if (item.getTotalSize() > 0)
                    item.setProgress((int) (((double) item.getDownloadedSize() / (double) item.getTotalSize()) * 100));

                // Bytes become megabytes rounded to two decimals through their text form:
                // 10,000,000 bytes is 9.5367… MB, formatted as "9.54" and parsed back to 9.54.
                item.setTotalSizeMb(Double.parseDouble(sizeFormat.format((double) item.getTotalSize() / 1024 / 1024)));
                item.setDownloadedSizeMb(Double.parseDouble(sizeFormat.format((double) item.getDownloadedSize() / 1024 / 1024)));

                // The row shows the decoded name and the item keeps its stored one, so every
                // draw decodes the same text; a name that does not decode is shown as stored.
                String name = item.getName();
                try {
                    name = URLDecoder.decode(item.getName(), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }

                // The item, icon and handler are bound and executed first, and the name text is
                // written last, so it is the final value set on that view.
                mHolder.getBinding().setItem(item);
                mHolder.getBinding().setPlaceholder(getFileIcon(item.getFilePath()));
                // Each row gets its own handler holding that row's binding and child position.
                mHolder.getBinding().setHandler(new DownloadActionHandler(mHolder.getBinding(), childPosition));
                mHolder.getBinding().executePendingBindings();
                mHolder.getBinding().nameText.setText(name);

                holder = new ExpandableHolder(mHolder.getBinding().getRoot(), false);

            } else {
                // Finished rows get the same megabyte conversion but no progress update.
                DownloadingItem item = (DownloadingItem) getChild(groupPosition, childPosition);
                LayoutInflater infalInflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = infalInflater.inflate(R.layout.downloaded_list_item, null);
                final DownloadedItemHolder mHolder = new DownloadedItemHolder(layout);

                item.setTotalSizeMb(Double.parseDouble(sizeFormat.format((double) item.getTotalSize() / 1024 / 1024)));
                item.setDownloadedSizeMb(Double.parseDouble(sizeFormat.format((double) item.getDownloadedSize() / 1024 / 1024)));

                String name = item.getName();
                try {
                    name = URLDecoder.decode(item.getName(), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }

                mHolder.getBinding().setItem(item);
                mHolder.getBinding().setPlaceholder(getFileIcon(item.getFilePath()));
                mHolder.getBinding().setHandler(new OpenFileHandler(mHolder.getBinding(), childPosition));
                mHolder.getBinding().executePendingBindings();
                mHolder.getBinding().nameText.setText(name);
                // Drop database entries whose file is gone.
                File file = new File(item.getFilePath());
                // The check runs on every draw of the row. Only the database entry is removed; the
                // row stays in downloadedItems until the next reload rebuilds the list.
                if(!file.exists()){
                    DownloadDatabase.getInstance(getActivity()).deleteByPath(item.getFilePath());
                }
                holder = new ExpandableHolder(mHolder.getBinding().getRoot(), false);

            }

            return holder;

        }

        public Drawable getFileIcon(String path) {

            Drawable icon;
            // The text after the last dot is the extension. With no dot, lastIndexOf gives -1 and
            // the whole path is tested. For example, "/a/clip.mp4" yields "mp4" and the video
            // icon, and "/a/song.mp3" yields the music icon.
            String extension = path.substring(path.lastIndexOf(".") + 1);
            if (extension.contains("mp4") || extension.contains("3gp") ||
                    extension.contains("mkv") || extension.contains("flv")) {
                icon = ContextCompat.getDrawable(getActivity(), R.drawable.icon_file_main_video);
            } else {
                icon = ContextCompat.getDrawable(getActivity(), R.drawable.icon_file_main_music);
            }

            return icon;
        }

        /**
         * Wraps the data binding attached to an already inflated download row; group 1 rows use
         * the matching holder below.
         */
        public class DownloadingItemHolder {
            DownloadListItemBinding binding;

            public DownloadingItemHolder(View view) {
                binding = DataBindingUtil.bind(view);
            }

            public DownloadListItemBinding getBinding() {
                return binding;
            }
        }

        public class DownloadedItemHolder {
            DownloadedListItemBinding binding;

            public DownloadedItemHolder(View view) {
                binding = DataBindingUtil.bind(view);
            }

            public DownloadedListItemBinding getBinding() {
                return binding;
            }
        }



        /**
         * The download row layout calls these actions with the row's item; the handler stores the
         * row's binding and position.
         */
        public class DownloadActionHandler {
            int position = -1;
            DownloadListItemBinding binding;

            public DownloadActionHandler(DownloadListItemBinding binding, int position) {
                this.binding = binding;
                this.position = position;
            }


            public void toggleDownload(DownloadingItem item) {
                try {
                    // Nothing changes without a network: the user only gets a toast.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        if (item.getStatus() == DownloadDatabase.STATUS_RUNNING) {
                            item.setStatus(DownloadDatabase.STATUS_PAUSED);
                            WebApplication.getInstance().downloadManager.pauseDownload(item);
                        } else {
                            // Any status other than running counts as resumable. A resume is
                            // allowed only while active downloads are below the configured
                            // maximum: with a maximum of 3 and 3 active, the toast is shown and
                            // the status is left as it was.
                            if (DownloadDatabase.getInstance(getActivity()).getActiveDownloadCount()
                                    < settings.getSettings().getMaxDownloads()) {
                                item.setStatus(DownloadDatabase.STATUS_RUNNING);
                                WebApplication.getInstance().downloadManager.resumeDownload(item);
                            } else {
                                MainActivity.getInstance().showToast("Download Queue limit reached.");
                            }
                        }
                    } else {
                        MainActivity.getInstance().showToast("No internet connection.");
                    }
                } catch (Exception e) {
                    // A failure in the pause or resume call is only printed; by then the item's
                    // status has already been set.
                    e.printStackTrace();
                }
            }

            public void cancelDownload(DownloadingItem item) {
                try {
                    // FileDownloader.getImpl().clear(...) is called with the download id and path
                    // before the leftover ".temp" file and the database row are removed.
                    FileDownloader.getImpl().clear(item.getId(), item.getFilePath());
                    // The partial data sits beside the target path with a ".temp" suffix.
                    File file = new File(item.getFilePath() + ".temp");
                    if (file.exists()) {
                        file.delete();
                    }
                    // The same id keys the database row and the download's notification, so both
                    // are removed for this item.
                    DownloadDatabase.getInstance(getActivity()).deleteById(item.getId());
                    WebApplication.getInstance().downloadManager.notificationManager.cancel(item.getId());
                    // Removes the row's own item; after a reload it is no longer listed, and the
                    // next reload leaves its deleted row out.
                    downloadingItems.remove(item);
                    DownloadingAdapter.this.notifyDataSetChanged();
                    MainActivity.getInstance().showToast("Download cancelled.");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Rows of group 1 call openFile, which passes the item's path to FileUtils.openFile with
         * the current activity.
         */
        public class OpenFileHandler {
            int position = -1;
            DownloadedListItemBinding binding;

            public OpenFileHandler(DownloadedListItemBinding binding, int position) {
                this.binding = binding;
                this.position = position;
            }

            public void openFile(DownloadingItem item) {
                com.fast.freevideodownloader.core.FileUtils.openFile(getActivity(), item.getFilePath());
            }
        }




    }
    /**
     * Both lists are cleared before querying. If a query throws, the lists stay empty or partly
     * filled, and the catch skips both the adapter update and the next scheduled reload, which
     * ends this polling chain.
     */
    public void reloadItems() {

        downloadedItems.clear();
        downloadingItems.clear();
        try {
            downloadingItems.addAll(DownloadDatabase.getInstance(getActivity()).getDownloadingItems());
            downloadedItems.addAll(DownloadDatabase.getInstance(getActivity()).getDownloadedItems());
            if (adapter != null) {
                // The adapter is created once for each view and later reloads only refresh it;
                // group 0 is expanded only on that creation.
                adapter.refresh(true);
            } else {
                adapter = new DownloadingAdapter();
                binding.downloadList.setAdapter(adapter);
                binding.downloadList.expandGroup(0);
            }
            // Reload again in two seconds while the fragment is attached.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getActivity() is null once the fragment is detached, which stops the chain.
                    // Each call to reloadItems, including those from setupViews and
                    // onNetworkConnected, starts a chain of its own.
                    if(getActivity()!=null)
                        reloadItems();
                }
            }, 2000);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
