package velmerex.crm3.widget;

public class RoundImageView extends android.widget.ImageView {
    public RoundImageView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
