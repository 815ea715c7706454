package engine.app.config.values;

/**
 * Process-wide ad counters and the engine's app id (sent with the update request).
 */
public class AdCounter {
    public static String appId = "supdate";
    /** Screens opened in this process; EngineActivityCallback counts them. */
    public static int counter = 0;
}
