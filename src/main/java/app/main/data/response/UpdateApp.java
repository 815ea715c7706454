package app.main.data.response;

/**
 * One app of ResponseData: its package and the latest version known.
 */
public class UpdateApp {
    public String packageName;
    public String version;
}
