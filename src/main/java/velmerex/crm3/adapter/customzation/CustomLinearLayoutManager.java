package velmerex.crm3.adapter.customzation;

public class CustomLinearLayoutManager {
}
