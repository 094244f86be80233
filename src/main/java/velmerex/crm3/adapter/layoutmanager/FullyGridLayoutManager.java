package velmerex.crm3.adapter.layoutmanager;

public class FullyGridLayoutManager {
}
