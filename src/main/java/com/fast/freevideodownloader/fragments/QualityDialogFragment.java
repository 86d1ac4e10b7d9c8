/*
 * A dialog lists the download formats of a DownloadQualityResponse and starts a download of the
 * one the user picks. The response arrives as a Serializable argument under "data", which
 * setupViews reads before building the list, so the dialog must be created with that argument.
 * Each row is bound to its VideoFormat and a click handler. Picking a row closes the dialog, asks
 * the download manager for a file path for the format's extension, and starts the download under
 * the response's title.
 */
package com.fast.freevideodownloader.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.databinding.FragmentQualityDialogBinding;
import com.fast.freevideodownloader.databinding.QualityItemBinding;
import com.fast.freevideodownloader.main.MainActivity;
import com.fast.freevideodownloader.main.WebApplication;
import com.fast.freevideodownloader.pojos.DownloadQualityResponse;
import com.fast.freevideodownloader.pojos.VideoFormat;

import java.util.ArrayList;
import java.util.List;

public class QualityDialogFragment extends DialogFragment {

    FragmentQualityDialogBinding binding;
    private QualityAdapter adapter;
    private DownloadQualityResponse response;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quality_dialog, container, false);
        setupViews();
        return binding.getRoot();
    }


    private void setupViews() {
        response= (DownloadQualityResponse) getArguments().getSerializable("data");
        binding.qualityList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.qualityList.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        // When the response has no format list, no adapter is set and the list stays empty.
        if(response.getFormats()!=null){
            adapter=new QualityAdapter(getActivity(),response.getFormats());
            binding.qualityList.setAdapter(adapter);
        }
    }

    public class QualityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * The constructor replaces this initial empty list with the one it is given.
         */
        private List<VideoFormat> formats=new ArrayList<>();
        private Context context;
        public QualityAdapter(Context context,List<VideoFormat> formats){
            this.context=context;
            this.formats=formats;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v= LayoutInflater.from(context).
                    inflate(R.layout.layout_dialog_item,parent,false);
            return new QualityViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            QualityViewHolder qualityViewHolder=(QualityViewHolder)holder;
            qualityViewHolder.getBinding().setFormat(formats.get(position));
            // A new handler is bound on each bind, carrying that row's position.
            qualityViewHolder.getBinding().setHandler(new FormatClickHandler(position));
        }

        @Override
        public int getItemCount() {
            return formats.size();
        }

        public class FormatClickHandler{
            int position=0;

            public FormatClickHandler(int position){
                this.position=position;
            }

            public void startDownload(VideoFormat format){
                // The dialog is dismissed first. The response field stays readable afterwards, so
                // the title is still available for the download.
                dismiss();
                String filePath=WebApplication.getInstance().downloadManager.buildFilePath(format.getExtension(),1);
                // The download URL and extension come from the picked format, and the title comes
                // from the dialog's response.
                WebApplication.getInstance().downloadManager.startDownload(format.getUrl(),response.getTitle(),format.getExtension(),filePath);
                MainActivity.getInstance().showToast("Downloading file...");
            }


        }

        private class QualityViewHolder extends RecyclerView.ViewHolder{
            QualityItemBinding binding;
            public QualityViewHolder(View itemView) {
                super(itemView);
                binding=DataBindingUtil.bind(itemView);
            }

            public QualityItemBinding getBinding(){

                return binding;

            }
        }

    }
}
