/*
 * Holds a shared, mutable static string naming the action-log open API.
 */
package app.kakao.logging;

public class ApiConstants {

	public static String writeActionLogOpenAPIUri = "writeActionLog";

}
