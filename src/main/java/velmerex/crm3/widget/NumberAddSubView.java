package velmerex.crm3.widget;

public class NumberAddSubView extends android.widget.LinearLayout {
    public NumberAddSubView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
