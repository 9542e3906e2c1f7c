/*
 * Hosts a payment web page in a WebView and turns its outcome into an activity result. onCreate
 * builds a form-encoded body from the launching intent's extras and POSTs it to the payment
 * server's intro page, or finishes at once when no app key was passed. shouldOverrideUrlLoading
 * routes navigations: http(s) pages stay in the WebView, APK links are downloaded and offered for
 * install, and custom-scheme links are handed to external payment or security apps or to their
 * store pages. currentUrl is written on each overridden navigation, and the close button and key
 * handling read it to choose between CREDIT_PURCHASE_SUCCESS, with order fields parsed from its
 * query, and CREDIT_PURCHASE_FAIL. Results from the external wallet arrive through
 * onActivityResult or onNewIntent and are loaded back into the WebView to continue the flow.
 */
package com.kakao.gameshop.sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Browser;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.core.SessionManager;
import app.elneria.SdkUtil;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.kakao.game.sdk.R;
import com.kakao.util.helper.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;

public class KakaoPaymentActivity extends Activity implements View.OnClickListener {
	public static final String KAKAOTALK_PACKAGENAME = "com.kakao.talk";
	/**
	 * Data URI prefix for the wallet handoff; onActivityResult strips it from the returned data so
	 * only the query string is forwarded to the server.
	 */
	public static final String KAKAOPAY_INTENT_DATA_BASE_URL = "kakaotalk://kakaopay/submit?";

	/**
	 * Result codes handed back to the caller of this activity; 86 carries the order extras, 87
	 * carries none.
	 */
	public static final int CREDIT_PURCHASE_SUCCESS = 86;
	public static final int CREDIT_PURCHASE_FAIL = 87;
	/**
	 * Request code for the wallet handoff; onActivityResult only handles results carrying this
	 * code.
	 */
	public static final int KAKAOPAY_REQUEST_CODE = 1000;

	public LinearLayout title_layout;
	public Button closeButton;
	public WebView paymentsWebView;
	public ProgressBar progressBar;
	public String appKey;
	/**
	 * Compared case-insensitively in onPageFinished; when a finished page equals it, the back
	 * history is cleared.
	 */
	public String initialRequestUrl;
	/**
	 * Last URL seen by shouldOverrideUrlLoading (or set by onNewIntent); starts as "" in onCreate
	 * so the startsWith checks in onClick and onKeyDown never see null.
	 */
	public String currentUrl;
	/**
	 * The pending JavaScript alert and its dialog; both stay non-null only while an alert is open,
	 * so onPause can confirm it.
	 */
	public JsResult jsdResult;
	public AlertDialog jsDialog;
	/**
	 * Copied from the game activity's window on API 28+ so this window treats the display cutout
	 * the same way.
	 */
	public int displayCutoutMode;

	/**
	 * Returns true when the package manager knows the package, and false when it throws
	 * NameNotFoundException.
	 */
	public static boolean isPackageInstalled(final Context context, final String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	// Mirrors the system UI, window flags and cutout mode of the current game activity.
	private void setVisibility() {
		Activity mCurrentActivity = SessionManager.instance.activity;
		// Starts from the game activity's UI flags and adds the two fullscreen flags;
		// SessionManager.instance.activity must be set before this activity is created.
		getWindow().getDecorView().setSystemUiVisibility(mCurrentActivity.getWindow().getDecorView()
				.getSystemUiVisibility()
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		// Copies every window flag of the game activity, so settings such as fullscreen or
		// keep-screen-on carry over.
		getWindow().addFlags(mCurrentActivity.getWindow().getAttributes().flags);

		// layoutInDisplayCutoutMode exists only from API 28, hence the version guard.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			displayCutoutMode = mCurrentActivity.getWindow().getAttributes().layoutInDisplayCutoutMode;
			getWindow().getAttributes().layoutInDisplayCutoutMode = displayCutoutMode;
		}
	}

	/**
	 * Opens a non-web URL in another app; returns false when it cannot be parsed or no activity
	 * takes it, which leaves the WebView to load it itself.
	 */
	public boolean callApp(String url) {
		Intent intent;
		try {
			intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
			Logger.d("intent getScheme     +++===>", intent.getScheme());
			Logger.d("intent getDataString +++===>", intent.getDataString());
		} catch (URISyntaxException ex) {
			Logger.e("Browser", "Bad URI " + url + ":" + ex.getMessage());
			return false;
		}

		try {
			if (!url.startsWith("intent")) {
				Uri uri = Uri.parse(url);
				final Intent i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);

				return true;
			}

			// Target app is not installed: open its market page when the package is known
			if (getPackageManager().resolveActivity(intent, 0) == null) {
				String packagename = intent.getPackage();
				if (packagename != null) {
					Uri uri = Uri.parse("market://search?q=pname:" + packagename);
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(i);
				}
				// Returns true even when the package is unknown and nothing is started, so the
				// WebView does not try to load an intent: URI.
				return true;
			}

			// Limits the launch to browsable activities and clears any explicit component and
			// selector, so the URI can only reach apps that accept browser links.
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			intent.setSelector(null);
			try {
				// A request code of -1 asks for no result back.
				startActivityIfNeeded(intent, -1);
			} catch (ActivityNotFoundException ex) {
				return false;
			}

			return true;
		} catch (ActivityNotFoundException e) {
			Logger.e("error ===>", e.getMessage());
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Starts the download off the main thread; installation follows in onPostExecute.
	 */
	private void downloadFile(String srcUrl) {
		DownloadFileTask downloadFileTask = new DownloadFileTask();
		downloadFileTask.execute(srcUrl);
	}

	/**
	 * Returns the saved file name on success and "" on any failure; onPostExecute runs on the main
	 * thread and only proceeds on a non-empty name.
	 */
	private class DownloadFileTask extends AsyncTask<String, Void, String> {

		public DownloadFileTask() {
		}

		@Override
		public String doInBackground(String... urls) {
			URL url;
			try {
				url = new URL(urls[0]);
			} catch (MalformedURLException e) {
				url = null;

				e.printStackTrace();
			}

			try {
				// The connection is wrapped for network performance tracing before use; the cast
				// assumes an http or https URL.
				HttpURLConnection urlConnection = ((HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection()));
				try {
					urlConnection.setDoInput(true);
					urlConnection.connect();
					InputStream is = urlConnection.getInputStream();
					try {
						// Always saves to the same fixed name in the game activity's external
						// cache dir, deleting an earlier copy first so createNewFile can succeed.
						String downloadFileName = "v3mobile.apk";
						String downloadPath = SessionManager.instance.activity.getExternalCacheDir() + "/" + downloadFileName;
						new File(downloadPath).delete();
						if (!new File(downloadPath).createNewFile()) {
							return "";
						}
						FileOutputStream fos = new FileOutputStream(downloadPath);
						try {
							int i;
							// Copies one byte at a time until read() returns -1 at end of stream.
							while ((i = is.read()) != -1) {
								fos.write(i);
							}
						} finally {
							fos.close();
						}

						// Only the file name is returned; onPostExecute rebuilds the same path
						// from the cache dir.
						return downloadFileName;
					} finally {
						is.close();
					}
				} finally {
					urlConnection.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			return "";
		}

		@Override
		public void onPostExecute(String feed) {
			// An empty result means the download failed and nothing is shown.
			if (!"".equals(feed)) {
				Toast.makeText(getApplicationContext(), "download complete", Toast.LENGTH_SHORT).show();

				File apk = new File(SessionManager.instance.activity.getExternalCacheDir() + "/" + feed);
				Intent installApp = new Intent(Intent.ACTION_VIEW);
				// Opens the saved file with the APK MIME type so the system package installer can
				// handle it.
				installApp.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
				startActivity(installApp);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Logger.d("billing", "onActivityResult : requestCode= " + requestCode + ", resultCode= " + resultCode + ", intent= " + intent);

		if (requestCode == KAKAOPAY_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				// A missing result intent or empty data string both count as failure: a toast,
				// CREDIT_PURCHASE_FAIL and finish.
				if (intent == null) {
					Toast.makeText(getApplicationContext(),
							getResources().getIdentifier("kakaopay_failed_by_unknown_error", "string", getPackageName()),
							Toast.LENGTH_LONG).show();

					setResult(CREDIT_PURCHASE_FAIL);
					finish();
					return;
				}
				String kakaopayResult = intent.getDataString();
				if (TextUtils.isEmpty(kakaopayResult)) {
					Toast.makeText(getApplicationContext(),
							getResources().getIdentifier("kakaopay_failed_by_unknown_error", "string", getPackageName()),
							Toast.LENGTH_LONG).show();

					setResult(CREDIT_PURCHASE_FAIL);
					finish();
					return;
				}
				Logger.d("kakaopay : " + kakaopayResult);
				paymentsWebView.loadUrl("https://" + GameShopServerProtocol.PAYMENT_SERVER + "/v1/payment/kakaopay_lgcns/purchase_result?" + kakaopayResult.replace(KAKAOPAY_INTENT_DATA_BASE_URL, ""));
			} else {
				// When the wallet did not return OK, the WebView goes back two history entries and
				// then clears the history.
				paymentsWebView.goBackOrForward(-2);
				paymentsWebView.clearHistory();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public void onAttachedToWindow() {
		// Runs once the window is attached, when the cutout height can be measured.
		int height = SdkUtil.getCutoutHeight(this);

		// Extend the top bar by the cutout height
		if (height > 0 && SdkUtil.isPortrait(this)) {
			RelativeLayout top_bar = findViewById(R.id.payment_top_bar);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) top_bar.getLayoutParams();
			// New height is the action bar dimension plus the cutout height, so the bar's content
			// sits below the cutout.
			lp.height = getResources().getDimensionPixelSize(R.dimen.action_bar_height) + height;

			top_bar.setLayoutParams(lp);
		}
	}

	@Override
	public void onClick(View v) {
		// The close button id is looked up by name at runtime, as in onCreate.
		if (v.getId() == getResources().getIdentifier("right_close_button", "id", getPackageName())) {
			// Closing on the completion page counts as success; closing anywhere else returns
			// CREDIT_PURCHASE_FAIL.
			if (currentUrl.startsWith("https://" + GameShopServerProtocol.GAME_SHOP_API_AUTHORITY + "/v1/payments/complete_payment_request")) {
				String order_id = "";
				String order_token = "";
				String[] result = currentUrl.split("[?&]");
				for (String element : result) {
					if (element.startsWith("order_id=")) {
						order_id = element.replace("order_id=", "");
					} else if (element.startsWith("order_token=")) {
						order_token = element.replace("order_token=", "");
					}
				}
				Intent etIntent = new Intent();
				etIntent.putExtra("order_id", order_id);
				etIntent.putExtra("order_token", order_token);

				setResult(CREDIT_PURCHASE_SUCCESS, etIntent);
				finish();
			} else {
				setResult(CREDIT_PURCHASE_FAIL);
				finish();
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: window flags are set before the layout is inflated, and both WebView
		// clients are installed before the first POST.
		super.onCreate(savedInstanceState);

		setVisibility();

		currentUrl = "";
		String developerPayload = "";
		String itemCode = "";
		Intent i = getIntent();
		// The layout and view ids are resolved by name, so they must exist under these names in
		// the app's resources.
		setContentView(getResources().getIdentifier("kakao_payment_activity", "layout", getPackageName()));
		title_layout = (LinearLayout) findViewById(getResources().getIdentifier("title_layout", "id", getPackageName()));
		closeButton = (Button) findViewById(getResources().getIdentifier("right_close_button", "id", getPackageName()));
		paymentsWebView = (WebView) findViewById(getResources().getIdentifier("payment_webview", "id", getPackageName()));
		progressBar = (ProgressBar) findViewById(getResources().getIdentifier("payment_progress", "id", getPackageName()));

		closeButton.setOnClickListener(this);
		paymentsWebView.setWebViewClient(new WebViewClient() {

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The WebView is brought above the progress bar once loading ends, and the bar is
				// hidden.
				paymentsWebView.bringToFront();
				progressBar.setVisibility(View.GONE);
				if (url != null && initialRequestUrl != null) {
					if (url.compareToIgnoreCase(initialRequestUrl) == 0) {
						paymentsWebView.clearHistory();
					}
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The progress bar is raised above the WebView while a page loads;
				// onProgressChanged updates its value.
				progressBar.bringToFront();
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				int keyCode = event.getKeyCode();
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && paymentsWebView.canGoBack()) {
					paymentsWebView.goBack();
					return true;
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && paymentsWebView.canGoForward()) {
					paymentsWebView.goForward();
					return true;
				}
				return false;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Logger.i("payment url : " + url);
				// Recorded before routing, so the close button and back key always see the latest
				// overridden URL even when it is handed to another app.
				currentUrl = url;

				// Wallet handoff: the txn_id is put into a data URI for the wallet's payment
				// activity, and the reply arrives in onActivityResult under KAKAOPAY_REQUEST_CODE.
				if (url.startsWith("kakaogame://payment/kakaopay?txn_id=")) {
					Uri intentUri = Uri.parse(url);
					String txnId = intentUri.getQueryParameter("txn_id");
					final ComponentName KAKAOAPP_COMPONENT = new ComponentName(KAKAOTALK_PACKAGENAME, "com.kakao.talk.activity.kakaopay.KakaoPayActivity");
					Intent kakaopayIntent = new Intent();
					kakaopayIntent.setComponent(KAKAOAPP_COMPONENT);
					kakaopayIntent.setData(Uri.parse(KAKAOPAY_INTENT_DATA_BASE_URL + "txn_id=" + txnId));
					startActivityForResult(kakaopayIntent, KAKAOPAY_REQUEST_CODE);
					return true;
				}
				// An APK link starts a background download and then falls back to the default
				// WebView handling.
				if ((url.startsWith("http://") || url.startsWith("https://")) && url.endsWith(".apk")) {
					downloadFile(url);
					return super.shouldOverrideUrlLoading(view, url);
				} else if ((url.startsWith("http://") || url.startsWith("https://")) && (url.contains("market.android.com") || url.contains("m.ahnlab.com/kr/site/download"))) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(intent);
						return true;
					} catch (ActivityNotFoundException e) {
						return false;
					}
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					view.loadUrl(url);
					return true;
				} else if (url.contains("vguard") || url.contains("droidxantivirus") || url.contains("smhyundaiansimclick://") || url.contains("smshinhanansimclick://") || url.contains("smshinhancardusim://") || url.contains("smartwall://") || url.contains("appfree://") || url.contains("v3mobile")
						|| url.endsWith(".apk") || url.contains("market://") || url.contains("ansimclick") || url.contains("market://details?id=com.shcard.smartpay") || url.contains("shinhan-sr-ansimclick://")) {
					return callApp(url);
				} else if (url.startsWith("smartxpay-transfer://")) {
					// Each payment-app scheme below follows the same rule: launch the app when its
					// package is installed, otherwise send the user towards installing it.
					if (isPackageInstalled(getApplicationContext(), "kr.co.uplus.ecredit")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						// Tags the intent with this app's package name as the calling application
						// id.
						intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
						try {
							startActivity(intent);
							return true;
						} catch (ActivityNotFoundException ex) {
							return false;
						}
					}
					// For this scheme a confirm dialog asks first; OK opens the installer's store
					// page, cancel just closes the dialog.
					showAlert("확인버튼을 누르시면 구글플레이로 이동합니다.", "확인", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kr.co.uplus.ecredit"));
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
							startActivity(intent);
							overridePendingTransition(0, 0);
						}
					}, "취소", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					return true;
				} else if (url.startsWith("ispmobile://")) {
					if (isPackageInstalled(getApplicationContext(), "kvp.jjy.MispAndroid320")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
						try {
							startActivity(intent);
							return true;
						} catch (ActivityNotFoundException ex) {
							return false;
						}
					}
					showAlert("확인버튼을 누르시면 구글플레이로 이동합니다.", "확인", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Here OK loads the installer download page inside the WebView rather
							// than opening the store.
							view.loadUrl("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp");
						}
					}, "취소", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					return true;
				} else if (url.startsWith("paypin://")) {
					if (isPackageInstalled(getApplicationContext(), "com.skp.android.paypin")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
						try {
							startActivity(intent);
							return true;
						} catch (ActivityNotFoundException ex) {
							return false;
						}
					}
					// For this scheme the store page opens at once, with no dialog.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.skp.android.paypin&feature=search_result#?t=W251bGwsMSwxLDEsImNvbS5za3AuYW5kcm9pZC5wYXlwaW4iXQ.."));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
					startActivity(intent);
					overridePendingTransition(0, 0);
					return true;
				} else if (url.startsWith("lguthepay://")) {
					if (isPackageInstalled(getApplicationContext(), "com.lguplus.paynow")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
						try {
							startActivity(intent);
							return true;
						} catch (ActivityNotFoundException ex) {
							return false;
						}
					}
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lguplus.paynow"));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
					startActivity(intent);
					overridePendingTransition(0, 0);
					return true;
				} else {
					// Any remaining scheme is tried as an app link through callApp.
					return callApp(url);
				}
			}
		});
		WebSettings settings = paymentsWebView.getSettings();
		// The payment pages need JavaScript, and their alert and confirm calls are handled by the
		// WebChromeClient below.
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On API 21+ mixed content is allowed in compatibility mode and third-party cookies
			// are accepted, which payment gateways on other hosts may need.
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.setAcceptThirdPartyCookies(paymentsWebView, true);
		}
		paymentsWebView.setWebChromeClient(new WebChromeClient() {
			// A page calling window.close ends this activity.
			public void onCloseWindow(WebView window) {
				super.onCloseWindow(window);
				finish();
			}

			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				// The result is kept in a field so onPause can confirm it; the dialog cannot be
				// cancelled, so OK is the only way out.
				jsdResult = result;
				jsDialog = new AlertDialog.Builder(KakaoPaymentActivity.this).setTitle("").setMessage(message).setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
						jsdResult = null;
						jsDialog = null;
					}
				}).setCancelable(false).create();
				jsDialog.show();
				return true;
			}

			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
				// Cancel and dismissing the dialog both call cancel(), so the page is never left
				// waiting for an answer.
				new AlertDialog.Builder(KakaoPaymentActivity.this).setTitle("").setMessage(message).setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
				}).setNegativeButton(android.R.string.cancel, new AlertDialog.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						result.cancel();
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						result.cancel();
					}
				}).create().show();
				return true;
			}

			public void onProgressChanged(WebView view, int progress) {
				progressBar.setProgress(progress);
			}
		});
		// Without an app key no request is built and the activity finishes at once.
		appKey = i.getStringExtra("app_key");
		String accessToken;
		String phase;
		String adid;
		String serviceCode;
		if (appKey != null) {
			try {
				// Only the payload and item code are URL-encoded; the other values are appended to
				// the body as given.
				developerPayload = URLEncoder.encode(i.getStringExtra("developer_payload"), "UTF-8");
				itemCode = URLEncoder.encode(i.getStringExtra("item_code"), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			accessToken = i.getStringExtra("access_token");
			phase = i.getStringExtra("phase");
			serviceCode = i.getStringExtra("service_code");
			String extraParams = i.getStringExtra("extra_params");
			adid = i.getStringExtra("adid");

			String memberId = i.getStringExtra("player_id");

			// Builds an application/x-www-form-urlencoded body, e.g.
			// "app_key=K&access_token=T&...&access_token_type=2".
			StringBuilder jsonStringBuilder = new StringBuilder();
			jsonStringBuilder.append("app_key").append("=").append(appKey).append("&");

			jsonStringBuilder.append("access_token").append("=").append(accessToken).append("&");
			jsonStringBuilder.append("item_code").append("=").append(itemCode).append("&");
			jsonStringBuilder.append("developer_payload").append("=").append(developerPayload).append("&");
			jsonStringBuilder.append("phase").append("=").append(phase).append("&");
			jsonStringBuilder.append("service_code").append("=").append(serviceCode).append("&");

			jsonStringBuilder.append("agent_code").append("=").append("APP").append("&");
			jsonStringBuilder.append("sdk_version").append("=").append("2.0.0").append("&");
			jsonStringBuilder.append("gs_version").append("=").append("2.0.0").append("&");

			// The last fixed field has no trailing '&', so each optional field below adds its own
			// separator first.
			jsonStringBuilder.append("access_token_type").append("=").append("2");

			if (!TextUtils.isEmpty(memberId)) {
				jsonStringBuilder.append("&");
				jsonStringBuilder.append("player_id").append("=").append(memberId);
			}

			if (!TextUtils.isEmpty(adid)) {
				jsonStringBuilder.append("&");
				jsonStringBuilder.append("adid").append("=").append(adid);
			}

			if (!TextUtils.isEmpty(extraParams)) {
				// Extra parameters are appended verbatim and must already be in key=value&...
				// form.
				jsonStringBuilder.append("&").append(extraParams);
			}
			// postUrl sends the body as a POST; this is the first page the WebView loads.
			paymentsWebView.postUrl("https://" + GameShopServerProtocol.PAYMENT_SERVER + "/v3/payment_intro", jsonStringBuilder.toString().getBytes());
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is passed to the WebView first, before the result logic below.
		paymentsWebView.onKeyDown(keyCode, event);
		String order_id = "";
		String order_token = "";
		String item_code = "";
		String approval_time = "";
		String developer_Payload = "";
		Logger.d("onKeyDown back : " + currentUrl);

		// On the completion page any key, not only back, ends the activity with success and the
		// five parsed order fields; missing ones stay "".
		if (currentUrl.startsWith("https://" + GameShopServerProtocol.GAME_SHOP_API_AUTHORITY + "/v1/payments/complete_payment_request")) {
			String[] result = currentUrl.split("[?&]");
			for (String s : result) {
				if (s.startsWith("order_id=")) {
					order_id = s.replace("order_id=", "");
				} else if (s.startsWith("order_token=")) {
					order_token = s.replace("order_token=", "");
				} else if (s.startsWith("item_code=")) {
					item_code = s.replace("item_code=", "");
				} else if (s.startsWith("developer_payload=")) {
					developer_Payload = s.replace("developer_payload=", "");
				} else if (s.startsWith("approval_time=")) {
					approval_time = s.replace("approval_time=", "");
				}
			}

			Intent etIntent = new Intent();
			etIntent.putExtra("order_id", order_id);
			etIntent.putExtra("order_token", order_token);
			etIntent.putExtra("item_code", item_code);
			etIntent.putExtra("developer_payload", developer_Payload);
			etIntent.putExtra("approval_time", approval_time);

			setResult(CREDIT_PURCHASE_SUCCESS, etIntent);
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back on the bank wallet cancel result page ends with failure and destroys the
			// WebView; returning false leaves the event unconsumed.
			if (currentUrl.startsWith("https://" + GameShopServerProtocol.GAME_SHOP_API_AUTHORITY + "/v1/payment/bankwallet_kftc/cancel_result?bw_order_no=")) {
				setResult(CREDIT_PURCHASE_FAIL);
				paymentsWebView.destroy();
				finish();
				return false;
			}
			// Elsewhere back steps through the web history and is consumed, so it never closes the
			// activity here.
			paymentsWebView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		Logger.d("===============", "onNewIntent!! : " + intent.getData());
		Uri data = intent.getData();
		Logger.d("intent.getData() : " + data);
		if (String.valueOf(data).startsWith("kakaogameshop20150801")) {
			// The host chooses the result page and the path must equal "/" plus this activity's
			// app key; links that match neither are ignored.
			if (data.getHost().equals("success_order") && data.getPath().equals("/" + appKey)) {
				paymentsWebView.loadUrl("https://" + GameShopServerProtocol.GAME_SHOP_API_AUTHORITY + "/v1/payment/bankwallet_kftc/purchase_result?bw_order_no=" + data.getQueryParameter("bw_order_no"));
			} else if (data.getHost().equals("cancel_order") && data.getPath().equals("/" + appKey)) {
				// currentUrl is set by hand because this load does not pass through
				// shouldOverrideUrlLoading, and onKeyDown needs it to recognise the cancel result
				// page.
				currentUrl = "https://" + GameShopServerProtocol.GAME_SHOP_API_AUTHORITY + "/v1/payment/bankwallet_kftc/cancel_result?bw_order_no=" + data.getQueryParameter("bw_order_no");
				paymentsWebView.loadUrl(currentUrl);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (jsDialog == null) {
			return ;
		}
		if (jsDialog.isShowing()) {
			jsdResult.confirm();
			jsDialog.dismiss();
			jsdResult = null;
			jsDialog = null;
		}
	}

	/**
	 * Shows a two-button dialog; the listeners decide what OK and cancel do.
	 */
	public void showAlert(String msg, String okMsg, DialogInterface.OnClickListener okClickListener, String cancelMsg,
			DialogInterface.OnClickListener cancelClickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(msg);
		builder.setPositiveButton(okMsg, okClickListener);
		builder.setNegativeButton(cancelMsg, cancelClickListener);

		builder.show();
	}
}
