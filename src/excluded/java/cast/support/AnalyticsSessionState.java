package cast.support;

import za.Logger;

/**
 * State of a single application analytics session.
 */
public final class AnalyticsSessionState {
    public static final Logger LOG = new Logger("ApplicationAnalyticsSession");
    public static long startTimeMillis = System.currentTimeMillis();

    public String applicationId;

    public String receiverAppId;

    public String sessionId;

    public boolean resumed;

    public int sessionType;

    public String contentId;

    /**
     * Initialized to the time this class was loaded.
     */
    public long startTime;

    public int eventCount;

    /**
     * This is initialized to 1
     */
    public int sessionIndex;

    public boolean foreground;

    public AnalyticsSessionState(boolean inForeground) {

        this.startTime = startTimeMillis;
        this.sessionIndex = 1;

        this.foreground = inForeground;

    }


}
