package crmstub;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * The H5 pages the seeded menus, tabs, banners, cases and materials name (h5_Url = {origin}/h5), and the
 * pictures of the banners (/img/...). A page is titled by what names it: an h5Pages record (path, title, text,
 * file = an attachment the page opens through the app's bridge openAndFile), a menu / tab / me-menu by its url,
 * a case or material by its contentPageUrl, a favourites menu (collectMenus) by its url, listing the materials (单品) the
 * user of the page's token collected, of any tenant (a page is loaded without the login header). Unknown pages
 * answer 404, as a missing page does.
 */
class H5Routes implements Routes.Feature {

    @Override
    public void register(Routes r) {
        for (String p : new String[]{"/h5/probe", "/h5/shareWorkbench", "/h5/report/*", "/h5/wx/*", "/h5/train/*",
                "/h5/case/*", "/h5/material/*", "/h5/knowledge/*", "/h5/collect/*"}) {
            r.open("GET", p, H5Routes::page);
        }
        r.open("GET", "/img/*", H5Routes::picture);
    }

    private static Object page(Req req) {
        String path = req.path, title = null, text = "", link = "";
        JsonObject p = req.store().find("h5Pages", "path", path);
        if (p != null) {
            title = Store.str(p, "title");
            text = Store.str(p, "text");
            if (p.has("file")) {
                String file = p.get("file").toString().replace("'", "");
                link = "<p><a id=\"file\" href=\"javascript:android.openAndFile('" + file.replace("\"", "&quot;") + "')\">"
                        + Store.str(p.getAsJsonObject("file"), "fileName") + "</a></p>";
            }
        }
        String sub = path.substring("/h5".length());
        for (String coll : new String[]{"menus", "rootMenus", "meMenus"}) {
            JsonObject m = title == null ? req.store().find(coll, "url", sub) : null;
            if (m != null) title = Store.str(m, coll.equals("menus") ? "desc" : "name");
        }
        String[] who = req.server.auth.lookup(req.str("token"));
        if (title == null && who != null && (p = req.store().find("collectMenus", Store.TENANT, who[0], "url", sub)) != null) {
            title = Store.str(p, "name");
            for (JsonObject c : req.store().list("collects", Store.TENANT, who[0], "userId", who[1])) {
                JsonObject m = req.store().find("materials", Store.TENANT, who[0], "kind", "material", "id", Store.str(c, "targetId"));
                if (m != null) text += "<p><a href=\"" + Store.str(m, "contentPageUrl") + "\">" + Store.str(m, "title") + "</a></p>";
            }
        }
        for (String coll : new String[]{"cases", "materials"}) {
            JsonObject m = title == null ? req.store().find(coll, "contentPageUrl", path) : null;
            if (m != null) {
                title = Store.str(m, "title");
                text = Store.str(m, "content");
            }
        }
        if (title == null) return new Reply.Raw(404, "text/html; charset=utf-8", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + text + link + "</body></html>";
        return new Reply.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A plain picture (PNG) for each seeded image path: one solid colour taken from its name. */
    private static Object picture(Req req) throws Exception {
        BufferedImage img = new BufferedImage(345, 150, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x406080 | (req.path.hashCode() & 0x3F3F3F);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply.Raw(200, "image/png", out.toByteArray());
    }
}
