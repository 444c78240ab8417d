/*
 * Contract for turning a heartbeat type string into an int code; HeartBeatController implements
 * it.
 */
package analytics.heartbeat;

public interface HeartBeatChecker {
    int getHeartBeatCode(String str);
}
