package crmstub;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * Files shared by every screen: the attachment prefix of an ERP login (/sfapi/Systems/GetUri, type
 * attachEx/attachIn), the CRM 3.0 file download (KindEditor's appfile_download.ashx?filepath=, which the app puts
 * before a stored path: avatars, QR cards, announcement pictures, uploads) and the QR image of /qrcode.
 */
class FileRoutes implements Routes.Feature {
    static final String DOWNLOAD = "/javascript/kindeditor/asp.net/appfile_download.ashx";

    @Override
    public void register(Routes r) {
        r.get("/sfapi/Systems/GetUri", req -> Reply.ok(req.origin + DOWNLOAD + "?filepath="));
        // filepath: an address of this server (an upload answers one) or a path on it; served as that address serves it
        r.open("GET", DOWNLOAD, req -> {
            String p = req.str("filepath").trim();
            if (p.isEmpty()) return new Reply.Raw(404, "text/plain", new byte[0]);
            p = p.replaceFirst("(?i)^https?://[^/]*", "").replaceFirst("^/*", "/");
            HttpURLConnection c = (HttpURLConnection) new URL(req.origin + p).openConnection();
            int status = c.getResponseCode();
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; in != null && (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                String type = c.getContentType();
                return new Reply.Raw(status, type == null ? "application/octet-stream" : type, out.toByteArray());
            }
        });
    }

    /** GET /qrcode: a QR code (PNG) of the content parameter, else of this address itself. */
    static Object qrcode(Req req) throws Exception {
        String content = req.str("content");
        if (content.isEmpty()) content = req.origin + req.path + (req.query.isEmpty() ? "" : "?" + query(req));
        BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply.Raw(200, "image/png", out.toByteArray());
    }

    private static String query(Req req) {
        StringBuilder s = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : req.query.entrySet()) {
            s.append(s.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return s.toString();
    }
}
