package velmerex.crm3.adapter;

public class PhotoAdapter {
}
