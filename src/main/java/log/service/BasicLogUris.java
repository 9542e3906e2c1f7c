/*
 * Names the endpoints basic logs go to: one server URI and two Open API names.
 */
package log.service;

public class BasicLogUris {
    
    public static String writeBasicLogUri = "log://v3/sdk/writeSdkBasicLog";
    
    public static String writeBasicLogOpenAPIUri = "writeBasicLog";
    
    public static String writeBasicActionLogOpenAPIUri = "writeBasicActionLog";
}
