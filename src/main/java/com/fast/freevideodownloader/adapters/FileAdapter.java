/*
 * Binds a list of files to adapter_file_item rows, one row per file. Each bind derives a size in
 * megabytes, a URL-decoded display name, an empty path and an icon chosen by the file type given
 * at construction, then attaches a click handler that holds the row position. A click calls
 * FileUtils.openFile with the absolute path of the file at that position, looked up in the shared
 * list at click time, so if the list changes after binding the click opens whatever file now sits
 * at that index.
 */
package com.fast.freevideodownloader.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.core.FileUtils;
import com.fast.freevideodownloader.databinding.AdapterFileItemBinding;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FileAdapter extends android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> {

	/**
	 * Replaced by the constructor's list, which is kept by reference, so changes the caller makes
	 * to it show up here after the next notify.
	 */
	private List<File> files = new ArrayList<>();
	private Context context;
	/**
	 * 0 picks the video icon and 1 the music icon; any other value sets no icon, so a recycled row
	 * keeps the icon it showed before.
	 */
	private int fileType = 0;
	// Fixed symbols so the formatted text can be parsed back as a float
	private DecimalFormat sizeFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

	public FileAdapter(Context context, List<File> files, int fileType) {
		this.context = context;
		this.files = files;
		this.fileType = fileType;
	}

	@Override
	public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, final int position) {

		FileViewHolder fileViewHolder = (FileViewHolder) holder;

		// Size in megabytes rounded to two places, e.g. 1,992,294 bytes gives 1.9
		double sizeMb = (files.get(position).length() / 1024.0) / 1024.0;
		String roundedSizeMb = sizeFormat.format(sizeMb);

		// Binding the parsed text makes the size carry the two-place rounding; a 4,096-byte file
		// gives about 0.0039, formats as "0" and binds 0.0.
		fileViewHolder.getBinding().setSize(Float.parseFloat(roundedSizeMb));

		try {
			// Names are read as URL-encoded UTF-8, so "my%20clip.mp4" shows as "my clip.mp4";
			// URLDecoder also turns "+" into a space.
			fileViewHolder.getBinding().setName(URLDecoder.decode(files.get(position).getName(), "UTF-8"));
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			// A name that does not decode, such as one with a lone "%", is shown as it is.
			fileViewHolder.getBinding().setName(files.get(position).getName());
		}

		// Cleared on every bind, so a recycled row never shows a path.
		fileViewHolder.getBinding().setPath("");

		switch (fileType) {
			case 0:
				fileViewHolder.getBinding().setIcon(ContextCompat.getDrawable(this.context, R.drawable.icon_file_main_video));
				break;
			case 1:
				fileViewHolder.getBinding().setIcon(ContextCompat.getDrawable(this.context, R.drawable.icon_file_main_music));
				break;

		}

		// A new handler per bind captures this row's position; the file itself is fetched again
		// only when open() runs.
		fileViewHolder.getBinding().setListener(new OpenFileClick(position));


	}

	@Override
	public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_file_item, parent, false);
		return new FileViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return files.size();
	}

	/**
	 * Holds the data binding created once per inflated row, so later binds only set variables on
	 * it.
	 */
	private class FileViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

		AdapterFileItemBinding binding;

		public FileViewHolder(View itemView) {
			super(itemView);

			binding = DataBindingUtil.bind(itemView);

		}

		public AdapterFileItemBinding getBinding() {
			return binding;
		}
	}

	/**
	 * Inner class, so open() reaches the adapter's context and current file list.
	 */
	public class OpenFileClick {

		int position = 0;

		public OpenFileClick(int position) {
			this.position = position;
		}

		public void open() {

			FileUtils.openFile(context, files.get(position).getAbsolutePath());
		}
	}
}
