/*
 * Resolves the data binding for an inflated layout in two steps: getLayoutId turns a root view's
 * tag string of the form "layout/<name>_0" into an R.layout id, and getDataBinder passes that id
 * to the matching generated binding class's static bind method. convertBrIdToString names property
 * ids from a fixed table. The class holds only constants and no per-instance state, so calls may
 * come in any order and each result depends only on the arguments. Unknown tags give 0 and unknown
 * ids give null.
 */
package android.databinding;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.databinding.ActivitySettingsBinding;
import com.fast.freevideodownloader.databinding.ActivityTutorialBinding;
import com.fast.freevideodownloader.databinding.AdapterFileItemBinding;
import com.fast.freevideodownloader.databinding.AdapterFilesItemBinding;
import com.fast.freevideodownloader.databinding.AdapterMusicItemBinding;
import com.fast.freevideodownloader.databinding.AdapterVideoItemBinding;
import com.fast.freevideodownloader.databinding.DownloadListItemBinding;
import com.fast.freevideodownloader.databinding.DownloadedListItemBinding;
import com.fast.freevideodownloader.databinding.DownloadsActivityBinding;
import com.fast.freevideodownloader.databinding.FileListActivityBinding;
import com.fast.freevideodownloader.databinding.FragmentBrowserBinding;
import com.fast.freevideodownloader.databinding.FragmentDownloadingBinding;
import com.fast.freevideodownloader.databinding.FragmentFileListBinding;
import com.fast.freevideodownloader.databinding.FragmentFilesBinding;
import com.fast.freevideodownloader.databinding.FragmentHomeBinding;
import com.fast.freevideodownloader.databinding.FragmentMusicBinding;
import com.fast.freevideodownloader.databinding.FragmentQualityDialogBinding;
import com.fast.freevideodownloader.databinding.FragmentVideoBinding;
import com.fast.freevideodownloader.databinding.HowToWorkActivityBinding;
import com.fast.freevideodownloader.databinding.LayoutSearchToolbarBinding;
import com.fast.freevideodownloader.databinding.LayoutToolbarBinding;
import com.fast.freevideodownloader.databinding.ListGroupBinding;
import com.fast.freevideodownloader.databinding.MainActivityBinding;
import com.fast.freevideodownloader.databinding.QualityItemBinding;

/**
 * Maps layout resource IDs and view tags to the generated binding classes for this app's layouts.
 * Both switches below must list the same layouts, because a tag that resolves to an ID missing
 * from the ID switch makes binding creation return null. DataBindingUtil (library 1.3.1) creates
 * one instance by this name.
 */
public class DataBinderMapper {
    // The library's ViewDataBinding reads this by name when it loads.
    final static int TARGET_MIN_SDK = 15;
    /**
     * Sets nothing; with only static fields in the class, any instance behaves the same as any
     * other.
     */
    public DataBinderMapper() {
    }

    /**
     * Selects a binding class by layout id alone and hands the view and component unchanged to
     * that class's bind method. For example, the tag "layout/list_group_0" gives
     * R.layout.list_group from getLayoutId, and this method then returns
     * ListGroupBinding.bind(view, bindingComponent). The layout_dialog_item case binds with
     * QualityItemBinding, so renaming either side means editing that case by hand. Case labels
     * must be compile-time constants, which requires the R.layout fields to be final.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch(layoutId) {
            case R.layout.activity_downloads:
                return DownloadsActivityBinding.bind(view, bindingComponent);
            case R.layout.activity_file_list:
                return FileListActivityBinding.bind(view, bindingComponent);
            case R.layout.activity_how_to_work:
                return HowToWorkActivityBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return MainActivityBinding.bind(view, bindingComponent);
            case R.layout.activity_settings:
                return ActivitySettingsBinding.bind(view, bindingComponent);
            case R.layout.activity_tutorial:
                return ActivityTutorialBinding.bind(view, bindingComponent);
            case R.layout.adapter_file_item:
                return AdapterFileItemBinding.bind(view, bindingComponent);
            case R.layout.adapter_files_item:
                return AdapterFilesItemBinding.bind(view, bindingComponent);
            case R.layout.adapter_music_item:
                return AdapterMusicItemBinding.bind(view, bindingComponent);
            case R.layout.adapter_video_item:
                return AdapterVideoItemBinding.bind(view, bindingComponent);
            case R.layout.download_list_item:
                return DownloadListItemBinding.bind(view, bindingComponent);
            case R.layout.downloaded_list_item:
                return DownloadedListItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_browser:
                return FragmentBrowserBinding.bind(view, bindingComponent);
            case R.layout.fragment_downloading:
                return FragmentDownloadingBinding.bind(view, bindingComponent);
            case R.layout.fragment_file_list:
                return FragmentFileListBinding.bind(view, bindingComponent);
            case R.layout.fragment_files:
                return FragmentFilesBinding.bind(view, bindingComponent);
            case R.layout.fragment_home:
                return FragmentHomeBinding.bind(view, bindingComponent);
            case R.layout.fragment_music:
                return FragmentMusicBinding.bind(view, bindingComponent);
            case R.layout.fragment_quality_dialog:
                return FragmentQualityDialogBinding.bind(view, bindingComponent);
            case R.layout.fragment_video:
                return FragmentVideoBinding.bind(view, bindingComponent);
            case R.layout.layout_dialog_item:
                return QualityItemBinding.bind(view, bindingComponent);
            case R.layout.layout_search_toolbar:
                return LayoutSearchToolbarBinding.bind(view, bindingComponent);
            case R.layout.layout_toolbar:
                return LayoutToolbarBinding.bind(view, bindingComponent);
            case R.layout.list_group:
                return ListGroupBinding.bind(view, bindingComponent);
        }
        // Reached for any id with no case, including the 0 that getLayoutId returns for an unknown
        // or null tag, since Android resource ids are never 0.
        return null;
    }

    /**
     * Returns null whatever it gets, so no layout here yields a binding built from several root
     * views.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps a root view's tag to a layout id by exact string match; both the layout/ prefix and the
     * trailing _0 must be present, so "layout/list_group" or "list_group_0" return 0.
     */
    public int getLayoutId(String tag) {
        // Checked first because a switch on a null String throws NullPointerException; a view
        // without a tag thus gets 0 instead.
        if (tag == null) {
            return 0;
        }
        // A String switch matches by hashCode and then equals, so the order of these cases has no
        // effect on the result.
        switch(tag) {
            case "layout/fragment_downloading_0":
                return R.layout.fragment_downloading;
            case "layout/fragment_file_list_0":
                return R.layout.fragment_file_list;
            case "layout/fragment_home_0":
                return R.layout.fragment_home;
            case "layout/activity_downloads_0":
                return R.layout.activity_downloads;
            case "layout/fragment_video_0":
                return R.layout.fragment_video;
            case "layout/adapter_music_item_0":
                return R.layout.adapter_music_item;
            case "layout/layout_search_toolbar_0":
                return R.layout.layout_search_toolbar;
            case "layout/activity_settings_0":
                return R.layout.activity_settings;
            case "layout/activity_how_to_work_0":
                return R.layout.activity_how_to_work;
            case "layout/fragment_music_0":
                return R.layout.fragment_music;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/fragment_quality_dialog_0":
                return R.layout.fragment_quality_dialog;
            case "layout/adapter_file_item_0":
                return R.layout.adapter_file_item;
            case "layout/adapter_files_item_0":
                return R.layout.adapter_files_item;
            case "layout/activity_tutorial_0":
                return R.layout.activity_tutorial;
            case "layout/layout_dialog_item_0":
                return R.layout.layout_dialog_item;
            case "layout/list_group_0":
                return R.layout.list_group;
            case "layout/download_list_item_0":
                return R.layout.download_list_item;
            case "layout/adapter_video_item_0":
                return R.layout.adapter_video_item;
            case "layout/activity_file_list_0":
                return R.layout.activity_file_list;
            case "layout/fragment_browser_0":
                return R.layout.fragment_browser;
            case "layout/layout_toolbar_0":
                return R.layout.layout_toolbar;
            case "layout/fragment_files_0":
                return R.layout.fragment_files;
            case "layout/downloaded_list_item_0":
                return R.layout.downloaded_list_item;
        }
        // 0 signals no match; a caller that passes it on to getDataBinder gets null back.
        return 0;
    }

    /**
     * Names a binding property id, for the library's error messages. An instance method, because
     * DataBindingUtil calls it on its mapper with invokevirtual. Ids 3 and 5 are shared: 3 is
     * handler or listener, 5 is item, folder, settingsItem or format; the first name is given.
     * Returns null for an id outside 0 to 8.
     */
    public String convertBrIdToString(int id) {
        // Guards the array access so an out-of-range id comes back as null instead of throwing
        // ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= BR_NAMES.length) {
            return null;
        }
        // The position in the array is the id, so id 5 returns "item" and id 0 returns "_all".
        return BR_NAMES[id];
    }

    /**
     * Order is significant: each name sits at the index of its id, so inserting a name shifts the
     * answer for every later id, and a new id past 8 needs a new element at the end for its name
     * to be found.
     */
    private static final String[] BR_NAMES = {
            "_all", "placeholder", "size", "handler", "path", "item", "icon", "name", "title"};
}
