/*
 * Rotates a single line of text through a list of strings with a vertical slide animation, and
 * reports the matching KnowledgeBean when the line is tapped. setList must be called before
 * startScroll. startScroll posts a Runnable on a Handler, and the Runnable reposts itself every
 * 2000 ms, alternating a slide out upward with a slide in of the next string, until stopScroll
 * removes it. position is shared by the animation step and the click handler, so a tap maps to
 * whichever entry position points at.
 */
package velmerex.crm3.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import repository.model.knowledge.KnowledgeBean;

import velmerex.com.cn.R;

public class ScrollTextView extends LinearLayout {

    private TextView mBannerTV1;
    private LinearLayout ll_banner1_item;

    private List<String> list;
    private List<KnowledgeBean> klbeans;
    private boolean isShow = false;
    /**
     * Index into list and klbeans for the next text to show. The click handler reads it too.
     */
    private int position = 0;
    private int startY1;
    private int endY1;
    private int startY2;
    private int endY2;
    /**
     * Distance in pixels the text moves: a slide out ends at -100 and a slide in starts at 100.
     */
    private int offsetY = 100;
    private Handler handler;
    private Runnable runnable;
    private ScrollTextView.ItemListener itemListener;
    private boolean hasPostRunnable = false;//判断runnable是否已经开启

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.widget_scroll_text_layout, this);

        ll_banner1_item = ((LinearLayout) view.findViewById(R.id.ll_banner1_item));
        mBannerTV1 = ((TextView) view.findViewById(R.id.tv_banner1));
        ll_banner1_item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions here, such as no listener or no list set yet, are swallowed, so the
                // tap does nothing.
                try {
                    itemListener.onClickItem(klbeans.get(position));
                } catch (Exception e) {
                }
            }
        });

        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Steps alternate. With [A, B, C] padded to [A, B, C, A], A slides out (position
                // becomes 1), then B slides in, B slides out, C slides in, and C slides out
                // (position becomes 3). The wrap check then resets position to 0, so A slides in
                // again.
                isShow = !isShow;
                if (position == list.size() - 1) {
                    position = 0;
                }
                if (isShow) {
                    mBannerTV1.setText(list.get(position++));
                } else {
                    mBannerTV1.setText(list.get(position));
                }

                startY1 = isShow ? 0 : offsetY;
                endY1 = isShow ? -offsetY : 0;

                ObjectAnimator animator1 = ObjectAnimator.ofFloat(mBannerTV1, "translationY",
                        new float[]{startY1, endY1}).setDuration(300);
                animator1.start();

                // Reposting from inside run keeps the cycle going with no loop. removeCallbacks in
                // stopScroll is the only thing that ends it.
                handler.postDelayed(runnable, 2000);
            }
        };
    }

    public List<String> getList() {
        return this.list;
    }

    /**
     * Appends to the caller's own lists, not to copies.
     */
    public void setList(List<KnowledgeBean> klbeans, List<String> list) {
        if (list.size() > 1) {//避免只有一条记录时的异常
            klbeans.add(klbeans.get(0));//滚更新时加上这个才会滚出当前这条记录
            list.add(list.get(0));
        }
        this.klbeans = klbeans;
        this.list = list;
    }

    public void setItemListener(ScrollTextView.ItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * An empty or null list makes the get throw, which is caught, leaving the text unchanged and
     * nothing posted. With one entry the text is shown but never scrolls.
     */
    public void startScroll() {
        try {
            mBannerTV1.setText(list.get(0));
            if (list.size() > 1) {
                if (!hasPostRunnable) {//避免runnable重复启动
                    hasPostRunnable = true;
                    handler.postDelayed(runnable, 500);
                }
            } else {
                hasPostRunnable = false;
            }
        } catch (Exception e) {
        }
    }

    public void stopScroll() {
        handler.removeCallbacks(runnable);
        hasPostRunnable = false;
    }

    public interface ItemListener {
        public void onClickItem(KnowledgeBean knowledgeBean);
    }
}
