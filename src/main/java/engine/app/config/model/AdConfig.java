package engine.app.config.model;

/**
 * One entry of an AdSettings provider list: which provider serves it, with which ad id, and for
 * in-house ads their type and source.
 */
public class AdConfig {
    public String providerName;
    public String adId;
    public String inhouseAdType;
    public String inhouseAdSource;
}
