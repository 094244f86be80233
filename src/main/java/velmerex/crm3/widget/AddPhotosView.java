package velmerex.crm3.widget;

public class AddPhotosView extends android.widget.LinearLayout {
    public AddPhotosView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
