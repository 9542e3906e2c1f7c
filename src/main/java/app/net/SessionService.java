/*
 * Keeps one process-wide WebSocket session. initialize builds the WebSocketManager from the
 * configured session URL, requestConnect opens it, and requestSession or
 * requestSessionWithoutResponse send over it. When a send finds the socket down, it either joins a
 * running connect as a pending waiter or runs auto login itself. The connecting flag and
 * pendingWaiters list change together under the lock object, so a waiter that registers during a
 * connect is released when that connect ends. Incoming messages reach handlers added through
 * addListener.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;

import app.bridge.Result;
import app.bridge.Logger2;
import app.config.AppConfig;
import app.core.SessionManager;
import app.exec.ThreadPoolManager;
import app.kakao.logging.Metrics;
import app.server.CallResult;
import app.server.ServerRequest;
import app.server.ServerResult;
import app.util.ContentLock;
import app.util.NetworkUtil;

import app.support.common.helper.ErrorResults;

import sync.socket.WebSocketManager;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 세션 서비스 - WebSocket 연결 및 메시지 송수신 관리
 * 세션 서버와의 WebSocket 통신을 담당
 */
public class SessionService {
    /**
     * Used for the network-availability checks before sending or connecting.
     */
    public static Context context;
    /**
     * Null until initialize runs; the send and connect methods check it first and fail or return
     * early while it is null.
     */
    public static WebSocketManager manager;
    /**
     * Default wait in milliseconds when a request gives no positive timeout of its own;
     * requestConnect always uses it.
     */
    public static long timeout = 20000L;
    public static Set<MessageHandler> listeners = new LinkedHashSet<>();
    /**
     * True only while requestConnect is inside manager.connect; volatile so threads reading it
     * outside the lock see the update.
     */
    public static volatile boolean connecting = false;
    /**
     * Threads blocked on a running connect; guarded by lock, filled by addPendingWaiter and
     * emptied by notifyWaiters.
     */
    public static LinkedList<ContentLock<Integer>> pendingWaiters = new LinkedList<>();
    public static final Object lock = new Object();

    /**
     * Called by SessionMessageListener for every non-null server message with its uri and JSON
     * body.
     */
    public interface MessageHandler {
        void onMessage(String uri, Map<String, Object> body);
    }

    /**
     * 세션 서비스 초기화
     *
     * @param appContext 애플리케이션 컨텍스트
     * @param appConfig 세션 설정 정보
     */
    public static void initialize(Context appContext, AppConfig appConfig) {
        Logger2.debug("SessionService", "initialize");
        SessionService.context = appContext;

        // WebSocketManager 생성
        String url = (String) appConfig.getConfig().get("sessionUrl") + "/session";

        // The listener is attached here, so message dispatch and the reconnect on disconnect both
        // depend on initialize having run.
        manager = new WebSocketManager(url, "platform");
        manager.serverMessageListener = new SessionMessageListener();
    }

    /**
     * WebSocket 연결 상태 확인
     */
    public static boolean isConnected() {
        try {
            boolean result;
            if (manager == null) {
                Logger2.error("SessionService", "[isConnected] manager is not init");
                result = false;
            } else {
                result = manager.isConnected();
            }
            Logger2.debug("SessionService", "isConnected: " + result);
            return result;
        } catch (Exception e) {
            Logger2.error("SessionService", e.toString(), e);
            return false;
        }
    }

    /**
     * 서버 요청 전송 (응답 없음)
     *
     * @param request 서버 요청 객체
     */
    public static void requestSessionWithoutResponse(ServerRequest request) {
        ErrorResults.infoWithObject("requestSessionWithoutResponse: ", request, "SessionService");
        if (manager == null) {
            Logger2.error("SessionService", "[requestSessionWithoutResponse] manager is not init");
            return;
        }

        // With no network the request is dropped and only logged; the connect-or-login step
        // happens later on the worker thread.
        if (!NetworkUtil.isNetworkConnected2(context)) {
            Logger2.error("SessionService", "[requestSessionWithoutResponse] network is not connected");
            return;
        }

        ThreadPoolManager.execute(new SessionRequestTask(request));
    }

    /**
     * 서버 요청 전송 (응답 대기)
     *
     * @param request 서버 요청 객체
     * @return 서버 응답 결과
     */
    public static ServerResult requestSession(ServerRequest request) {
        ErrorResults.infoWithObject("requestSession: ", request, "SessionService");
        try {
            if (manager == null) {
                Logger2.error("SessionService", "[requestSession] manager is not init");
                return ServerResult.fromStatus(CallResult.failure(3001, "manager is not init"));
            }

            if (!NetworkUtil.isNetworkConnected2(context)) {
                Logger2.error("SessionService", "[requestSession] network is not connected");
                return ServerResult.fromStatus(CallResult.failure(1001));
            }

            if (!manager.isConnected()) {
                // While a connect runs, this thread waits for its status instead of starting a
                // second one; any code other than 200 returns failure 2004.
                if (connecting) {
                    ContentLock<Integer> waiter = new ContentLock<>();
                    addPendingWaiter(waiter);
                    waiter.await(-1L);

                    int code = waiter.content;
                    if (code != 200) {
                        return ServerResult.fromStatus(CallResult.failure(2004));
                    }
                } else {
                    // A failed auto login is returned with its own code, message and content.
                    Result<?> result = SessionManager.instance.autoLogin();
                    if (!result.isSuccess()) {
                        Logger2.error("SessionService", "[requestSession] auto login is failed: " + result);
                        return ServerResult.fromStatus(new CallResult<>(result.getCode(), result.getMessage(), result.getContent()));
                    }
                }
            } else {
                // With the socket already up, any leftover waiters are released with 200 so they
                // proceed.
                notifyWaiters(200);
            }

            long execTimeout = request.timeout;
            if (execTimeout <= 0) execTimeout = timeout;

            String uri = request.uri;
            long startTime = System.nanoTime();
            System.currentTimeMillis();

            // appId and playerId come from the session manager only when the caller left them
            // empty, so caller values are kept; a null body throws here and becomes failure 4001.
            if (TextUtils.isEmpty((String) request.body.get("appId"))) {
                request.addBody("appId", SessionManager.instance.getAppId());
            }

            if (TextUtils.isEmpty((String) request.body.get("playerId"))) {
                request.addBody("playerId", SessionManager.instance.getPlayerId());
            }

            long logInterval = SessionManager.instance.getLogInterval(request.uri);
            ServerResult result = manager.send(request, execTimeout);

            if (logInterval > 0) {
                SessionManager.instance.logCallResult(logInterval, result);
            }

            // The time around send, measured with nanoTime and converted to milliseconds, is
            // recorded per uri with the result.
            long elapsedTime = System.nanoTime() - startTime;
            Metrics.record(uri, result, TimeUnit.NANOSECONDS.toMillis(elapsedTime));

            return result;
        } catch (Exception e) {
            Logger2.error("SessionService", e.toString(), e);
            return ServerResult.fromStatus(CallResult.failure(4001, e.toString()));
        }
    }

    /**
     * 인증 토큰 설정
     *
     * @param token 인증 토큰
     */
    public static void setAuthToken(String token) {
        try {
            // An empty or null token leaves the manager unchanged; otherwise it is handed to
            // setSessionUrl.
            if (TextUtils.isEmpty(token)) {
                return;
            }

            if (manager != null) {
                manager.setSessionUrl(token);
            }
        } catch (Exception e) {
            Logger2.error("SessionService", e.toString(), e);
        }
    }

    /**
     * 세션 타임아웃 설정
     *
     * @param timeoutMs 타임아웃 시간 (밀리초)
     */
    public static void setTimeout(long timeoutMs) {
        Logger2.debug("SessionService", "setTimeout: " + timeoutMs);
        timeout = timeoutMs;
    }

    /**
     * 세션 연결 종료
     */
    public static void disconnect() {
        Logger2.debug("SessionService", "disconnect");
        try {
            if (manager != null) {
                // The disconnect is started asynchronously and this returns without waiting;
                // exceptions are only logged.
                manager.disconnectAsync();
            }
        } catch (Exception e) {
            Logger2.error("SessionService", e.toString(), e);
        }
    }

    /**
     * A connect that ended before the waiter got here has no notifyWaiters to come, so the waiter
     * is released at once with the connection's state.
     */
    public static void addPendingWaiter(ContentLock<Integer> waiter) {
        // For example, a waiter arriving after a failed connect gets 2004 at once because the
        // manager is not connected.
        synchronized (lock) {
            if (connecting) {
                pendingWaiters.add(waiter);
            } else {
                waiter.setContent(manager.isConnected() ? 200 : 2004);
                waiter.unlock();
            }
        }
    }

    /**
     * Releases every pending waiter with the same status and empties the list, so a later connect
     * starts with no stale waiters; calling it inside requestConnect's locked block works because
     * Java monitors are reentrant.
     */
    public static void notifyWaiters(int status) {
        synchronized (lock) {
            if (!pendingWaiters.isEmpty()) {
                for (ContentLock<Integer> waiter : pendingWaiters) {
                    waiter.setContent(status);
                    waiter.unlock();
                }

                pendingWaiters.clear();
            }
        }
    }

    /**
     * 세션 연결 요청
     *
     * @param request 요청 정보 (null 가능)
     * @return 연결 결과
     */
    public static synchronized Result<ServerResult> requestConnect(ServerRequest request) {
        Logger2.debug("SessionService", "requestConnect: " + request);
        try {
            if (manager == null) {
                Logger2.error("SessionService", "[requestConnect] manager is not init");
                return Result.failure(3001, "manager is not init");
            }

            if (!NetworkUtil.isNetworkConnected2(context)) {
                Logger2.error("SessionService", "[requestConnect] network is not connected");
                return Result.failure(1001);
            }

            // Set before the connect, so senders arriving meanwhile queue as waiters instead of
            // connecting again.
            connecting = true;

            String uri = "connect://" + (request != null ? "auto" : "manual");
            long start = System.nanoTime();
            System.currentTimeMillis();
            CallResult<ServerResult> result = manager.connect(request, timeout);

            // Clearing the flag and notifying in one locked block means no waiter can be added in
            // between and miss the result; waiters get the connect's code, for example 200 to
            // proceed.
            synchronized (lock) {
                connecting = false;
                notifyWaiters(result.getCode());
            }

            long end = System.nanoTime();
            long duration = end - start;
            Metrics.record(uri, result, TimeUnit.NANOSECONDS.toMillis(duration));

            return new Result<>(result.getCode(), result.getMessage(), result.getContent());
        } catch (Exception e) {
            Logger2.error("SessionService", e.toString(), e);
            // On an exception waiters get 4001, which the senders treat as a failed connect.
            synchronized (lock) {
                connecting = false;
                notifyWaiters(4001);
            }
            return Result.failure(4001, e.toString());
        }
    }

    /**
     * 서버 메시지 수신 리스너 등록
     *
     * @param listener 메시지 핸들러
     */
    public static void addListener(MessageHandler listener) {
        // Null handlers are ignored; the set keeps insertion order and holds each handler only
        // once.
        if (listener != null) {
            listeners.add(listener);
        }
    }
}
