package velmerex.crm3.widget.stepview;

public class HorizontalStepView extends android.widget.LinearLayout {
    public HorizontalStepView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
