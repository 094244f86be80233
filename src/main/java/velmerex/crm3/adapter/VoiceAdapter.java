/*
 * RecyclerView adapter that lists voice recordings. Each row shows a formatted duration, and
 * tapping it plays the recording through MediaUtil while an animated icon runs. Rows can also hand
 * a delete request to the caller's onItemClick callback. The constructor reads isCrm4 from
 * AppInscape to choose the delete gesture: a visible delete button or a long press on the row. Row
 * positions and durations are stored as view tags, so the click handlers read them from the
 * clicked view when they fire.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.bean.VoiceBean;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.MediaUtil;

public class VoiceAdapter extends BaseAdapter {

    /**
     * Chosen once in the constructor from the app-wide AppInscape instance; true shows the delete
     * button, false uses long-press deletion.
     */
    private boolean isCrm4 = false;

    /**
     * Gates all deletion UI; the constructor sets it true, and a change through setCanDetail only
     * affects rows bound afterwards.
     */
    private boolean isCanDetail = false;

    private Context context;

    private List<VoiceBean> beans;

    /**
     * Receives delete requests; when null, no delete listener is attached in either mode.
     */
    private VoiceAdapter.onItemClick onItemClick;

    public void setCanDetail(boolean canDetail) {
        isCanDetail = canDetail;
    }

    public List<VoiceBean> getBeans() {
        return beans;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VoiceViewHolder vh = (VoiceViewHolder) holder;
        final Long duration = beans.get(position).getDuration();
        Long d = duration;
        String time = DateTool.formatTime(d);
        if (!time.equals("")&&!time.equals("0")) {
            vh.tv_voice_length.setText(time);
        } else {
            vh.tv_voice_length.setText("1");
        }
        vh.tv_voice_length.setText(DateTool.formatTime(duration));
        // Tags carry the bound position and duration so the listeners below can read them back
        // from the view they are attached to.
        vh.rlfVoice.setTag(R.id.item_voice, position);
        vh.rlfDeleteVoice.setTag(R.id.item_voice, position);
        vh.rlfVoice.setTag(R.id.item_voice_time, duration);
        vh.rlfVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int index = (int) v.getTag(R.id.item_voice);
                final long time = (long) v.getTag(R.id.item_voice_time);
                // The cast on the next line assumes the voice_list drawable is an animation list.
                vh.iv_voice.setImageDrawable(context.getDrawable(R.drawable.voice_list));
                final AnimationDrawable animationDrawable = (AnimationDrawable) vh.iv_voice.getDrawable();
                String path = beans.get(index).getPath();
                boolean islocal = false;
                // Paths under /storage/ or /data/ are treated as local files; any other path is
                // played with islocal false.
                if (path.startsWith("/storage/")||path.startsWith("/data/")) {
                    islocal = true;
                }
                MediaUtil.play(context, beans.get(index).getPath(), islocal, new MediaUtil.MediPlaterListener() {
                    @Override
                    public void onPrepared(int duration) {
                        // The stored duration is replaced only when the player reports a longer
                        // one. For example, stored 3000 and reported 4500 updates the bean and the
                        // label, while a reported 2000 leaves both unchanged.
                        if (time < duration) {
                            beans.get(position).setDuration((long) duration);
                            vh.tv_voice_length.setText(DateTool.formatTime(Long.valueOf(Long.parseLong(String.valueOf(duration)))));
                        }
                        animationDrawable.start();
                    }

                    @Override
                    public void onCompletion() {
                        // Restores the static icon and stops the frame animation once playback
                        // ends.
                        vh.iv_voice.setImageDrawable(context.getDrawable(R.drawable.ic_sound_03));
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                        }
                    }
                });

            }
        });
        if (isCanDetail) {
            if (isCrm4) {
                vh.rlfDeleteVoice.setVisibility(View.VISIBLE);

                if (onItemClick != null) {
                    vh.rlfDeleteVoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = (int) v.getTag(R.id.item_voice);
                            // The bounds check protects against a stale tag if the list shrank
                            // before this row was rebound.
                            if (index >= 0 && index < beans.size()) {
                                onItemClick.onDelete(v, beans, index);
                            }
                        }
                    });
                }
            } else {
                vh.rlfDeleteVoice.setVisibility(View.GONE);

                if (onItemClick != null) {
                    vh.rlfVoice.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            int index = (int) v.getTag(R.id.item_voice);
                            if (index >= 0 && index < beans.size()) {
                                onItemClick.onDelete(v, beans, index);
                            }
                            // Returning false reports the long click as not consumed.
                            return false;
                        }
                    });
                }
            }
        }else {
            vh.rlfDeleteVoice.setVisibility(View.GONE);
        }

    }

    /**
     * Deletion is enabled by default; pass a null callback to get rows that only play.
     */
    public VoiceAdapter(Context context, List<VoiceBean> beans, onItemClick onItemClick) {
        super(context);
        this.context = context;
        this.isCrm4 = AppInscape.getInstance().isCrm4();
        this.isCanDetail = true;
        this.beans = beans;
        this.onItemClick = onItemClick;
    }

    @Override
    public void notifyDataSetChanged(List beans) {
        // Stores the given list reference itself and rebinds all rows; the raw List is assumed to
        // hold VoiceBean items.
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_voice, parent, false);
        return new VoiceViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty view rather than an exception.
        if (beans == null) {
            return 0;
        }
        return beans.size();
    }

    /**
     * Looks up the four row views once per inflated item layout so binding does not repeat
     * findViewById.
     */
    public class VoiceViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_voice;
        public TextView tv_voice_length;
        RelativeLayout rlfVoice;
        public RelativeLayout rlfDeleteVoice;

        public VoiceViewHolder(View itemView) {
            super(itemView);
            rlfVoice = (RelativeLayout) itemView.findViewById(R.id.rlfVoice);
            iv_voice = (ImageView) itemView.findViewById(R.id.iv_voice);
            tv_voice_length = (TextView) itemView.findViewById(R.id.tv_voice_length);
            rlfDeleteVoice = (RelativeLayout) itemView.findViewById(R.id.rlfDeleteVoice);
        }
    }

    public interface onItemClick {
        /**
         * Gets the clicked view, the adapter's own list and the tapped index, which has already
         * been checked against the list size.
         */
        void onDelete(View v, List<VoiceBean> voices, int position);
    }
}
