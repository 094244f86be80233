/*
 * Shows chat attachments grouped by time. Each group row prints its time and holds a nested
 * RecyclerView whose adapter depends on the group's type. Types 1 and 3 get a three-column
 * ChatVideosAdapter grid, type 7 gets a one-column ChatFileChildAdapter, and type 9 gets a
 * one-column ChatFileLinkAdapter. Image taps and link taps from the nested adapters go to the one
 * FileListItemClickListner registered through addFileItemClickListener.
 */
package velmerex.crm4.sfim.adapter.chatfile;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.model.ChatFileListBean;

public class ChatFileListAdapter extends BaseAdapter<ChatFileListAdapter.ViewHolder, ChatFileListBean> {

    /**
     * Null until notifyDataSetChanged(List) runs. loadMoreData appends to this same list object,
     * so the caller's list changes in place.
     */
    private List<ChatFileListBean> mlist;
    /**
     * These layout-manager and child-adapter fields are overwritten on every bind, so they hold
     * whatever the most recently bound group created, not the objects of any one row.
     */
    private GridLayoutManager glManager;
    private ChatFileChildAdapter mAdapter;
    private FileListItemClickListner listner;
    private ChatVideosAdapter mVideoAdapter;
    private ChatFileLinkAdapter mLinkAdapter;

    public ChatFileListAdapter(Context context) {
        super(context);
    }

    @Override
    public void notifyDataSetChanged(List<ChatFileListBean> list) {
        this.mlist = list;
        notifyDataSetChanged();
    }

    public void loadMoreData(List<ChatFileListBean> newList) {
        // Needs an earlier call to notifyDataSetChanged(List), because mlist starts out null.
        mlist.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.xfz_adapter_filelist, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(mlist.get(position));


    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvfProduceDate;
        public RecyclerView rvfFileChilds;

        public ViewHolder(View itemView) {
            super(itemView);
            tvfProduceDate = (TextView) itemView.findViewById(R.id.tvfProduceDate);
            rvfFileChilds = (RecyclerView) itemView.findViewById(R.id.rvfFileChilds);
        }

        /**
         * A group with null contents hides its nested list. Otherwise a new layout manager and
         * adapter are built on each bind, because holders are reused for groups of different
         * types.
         */
        public void setData(ChatFileListBean data) {

            tvfProduceDate.setText(data.getTime());

            if (data.getContents() != null) {
                rvfFileChilds.setVisibility(View.VISIBLE);
                // Types 1 and 3 are the image and video message types that ChatVideosAdapter
                // checks for each record.
                if(data.getType() == 1 || data.getType() == 3){
                    glManager = new GridLayoutManager(context, 3);
                    rvfFileChilds.setLayoutManager(glManager);
                    mVideoAdapter = new ChatVideosAdapter(context,data.getContents());
                    rvfFileChilds.setAdapter(mVideoAdapter);
                    mVideoAdapter.addImageClickListener(new ChatVideosAdapter.OnImageClickListener() {
                        @Override
                        public void openFullImage(String url) {
                            // Passes on the full image URL that ChatVideosAdapter builds, so the
                            // listener has to be registered before images are tapped.
                            listner.lookImage(url);
                        }
                    });
                }else {
                    // Any type other than 1, 3, 7 or 9 gets only this one-column layout manager
                    // and no new adapter from this method.
                    glManager = new GridLayoutManager(context, 1);
                    rvfFileChilds.setLayoutManager(glManager);

                    if(data.getType() == 7) {
                        mAdapter = new ChatFileChildAdapter(context, data.getContents());
                        rvfFileChilds.setAdapter(mAdapter);
                    }else if(data.getType() == 9){
                        mLinkAdapter = new ChatFileLinkAdapter(context,data.getContents());
                        mLinkAdapter.setLinkClickListener(new ChatFileLinkAdapter.OnLinkClickListener() {
                            @Override
                            public void openWenUrl(String url) {
                                // Link taps pass on the raw record content as it is, without
                                // adding the service address that image URLs get.
                                listner.openWebLink(url);
                            }
                        });
                        rvfFileChilds.setAdapter(mLinkAdapter);
                    }
                }
            }else {
                rvfFileChilds.setVisibility(View.GONE);
            }

        }
    }


    public void addFileItemClickListener(FileListItemClickListner itemClickListener) {
        this.listner = itemClickListener;
    }

    /**
     * Host callback: lookImage receives full image URLs and openWebLink receives raw link content.
     */
    public interface FileListItemClickListner {
        void lookImage(String url);

        void openWebLink(String url);
    }
}
