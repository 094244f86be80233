package velmerex.crm3.widget;

public class SideBar extends android.view.View {
    public SideBar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
