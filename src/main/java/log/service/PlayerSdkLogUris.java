package log.service;

public class PlayerSdkLogUris {

	/**
	 * SDK 연동앱을 위한 Player SDK 로그
	 */
	public static String writePlayerSDKLogUri = "log://v3/sdk/writeSdkPlayerLog";


}
