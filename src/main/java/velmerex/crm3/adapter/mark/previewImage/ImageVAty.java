package velmerex.crm3.adapter.mark.previewImage;

public class ImageVAty {
}
