/*
 * Read-only holder for a JSON object with a single url field.
 */
package velmerex.crm4.sfim.websocket.bean;

import java.io.Serializable;

/**
 * 群头像 JSON: {"url":..}
 */
public class UpdateAvator implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

}
