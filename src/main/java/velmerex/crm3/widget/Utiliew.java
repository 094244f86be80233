package velmerex.crm3.widget;

public class Utiliew extends android.widget.LinearLayout {
    public Utiliew(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
