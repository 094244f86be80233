/*
 * Holds one constant, a slash-wrapped path segment named for video-compressor temporary files.
 */
package repository.widget.videocompressorr.videocompression;

public class Config {
    public final static String VIDEO_COMPRESSOR_TEMP_DIR = "/Temp/";
}
