/*
 * Shows one row per FileFolderItem in adapter_files_item, converting each item's byte size to
 * megabytes with two decimals before binding. Tapping a row starts FileListActivity with the row's
 * position as the "fileType" extra, so the order of the list decides which value each category
 * sends.
 */
package com.fast.freevideodownloader.adapters;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.databinding.AdapterFilesItemBinding;
import com.fast.freevideodownloader.main.FileListActivity;
import com.fast.freevideodownloader.pojos.FileFolderItem;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FileCategoryAdapter extends android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> {

    /**
     * Replaced by the constructor's list and kept by reference; the item count follows that list.
     */
    private List<FileFolderItem> items = new ArrayList<>();
    private Context context;
    // Fixed symbols so the formatted text can be parsed back as a double
    private DecimalFormat sizeFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Stored from the constructor; row binding and clicks here do not read it.
     */
    private FragmentManager fragmentManager;


    public FileCategoryAdapter(Context context, FragmentManager fragmentManager, List<FileFolderItem> list) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.items = list;

    }

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, final int position) {


        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

        // For example 5,242,880 bytes gives 5.0, which formats as "5.00" and parses back to 5.0.
        double sizeMb = (items.get(position).getSize() / 1024.0) / 1024.0;
        // "#.00" always writes two decimals but no leading zero: 524,288 bytes gives ".50", which
        // Double.parseDouble still reads as 0.5.
        String roundedSizeMb = sizeFormat.format(sizeMb);
        // The row shows a copy with the rounded value; the item keeps its bytes, so a rebind
        // divides the same bytes again.
        FileFolderItem item = items.get(position);
        viewHolder.getBinding().setFolder(new FileFolderItem(item.getName(), item.getIconRes(), Double.parseDouble(roundedSizeMb), item.getFileCount()));

        // A new listener per bind holds this row's position, so a recycled row sends its new
        // position.
        viewHolder.getBinding().setListener(new CategoryClick(position));

    }

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_files_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class CategoryViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

        AdapterFilesItemBinding binding;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);

        }

        public AdapterFilesItemBinding getBinding() {
            return binding;
        }
    }


    /**
     * Inner class, so onClick() uses the adapter's context to start the activity.
     */
    public class CategoryClick {

        int position = 0;

        public CategoryClick(int position) {
            this.position = position;
        }

        public void onClick() {

            // The position is sent as it is, with no mapping: the first row sends 0, the second 1,
            // and so on.
            context.startActivity(new Intent(context, FileListActivity.class).putExtra("fileType", position));
        }
    }
}
