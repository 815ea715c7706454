package app.main.data.response;

import java.util.List;

/**
 * Decrypted update-check reply read by ServerDataHandler: status "0" means success.
 */
public class ResponseData {
    public String status;
    public String message;
    public List<UpdateApp> appList;
}
