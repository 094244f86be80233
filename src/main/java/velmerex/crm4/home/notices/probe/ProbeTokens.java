package velmerex.crm4.home.notices.probe;

public class ProbeTokens {
    /**
     * Hawk key for the last queryTime returned by the probe notice request.
     */
    public static final String QUERYTIME = "query_time";
}
