package velmerex.crm3.widget;

public class AtDialog {
}
