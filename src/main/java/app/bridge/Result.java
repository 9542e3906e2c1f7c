/*
 * Typed result returned by bridge handlers and SDK calls, built on CallResult, which holds the
 * code, description and content. The static factories differ only in naming. The success ones use
 * CallResult's SUCCESS code with no description, and every error alias builds a result with the
 * given code, an optional description and no content.
 */
package app.bridge;

import app.server.CallResult;

/**
 * Result of an SDK call: a code (200 is success), a description and a typed content.
 */
public class Result<T> extends CallResult<T> {

    /** The user cancelled the call. */
    public static final int CANCELED = 9001;

    /** The call got no answer in time. */
    public static final int TIMEOUT = 2001;

    /**
     * No check on code or content; any combination is accepted.
     */
    public Result(int code, String description, T content) {
        super(code, description, content);
    }

    /** Copies code, description and content of another result, server results included. */
    public Result(CallResult<?> other) {
        // Lets a ServerResult or another Result pass through with its code, description and
        // content, as handlers do on failure.
        super(other);
    }

    public static <T> Result<T> success() {
        return new Result<>(SUCCESS, null, null);
    }

    public static <T> Result<T> success(T content) {
        return new Result<>(SUCCESS, null, content);
    }

    public static <T> Result<T> ok() {
        return success();
    }

    public static <T> Result<T> ok(T content) {
        return success(content);
    }

    public static <T> Result<T> of(T content) {
        return success(content);
    }

    public static <T> Result<T> error(int code) {
        return new Result<>(code, null, null);
    }

    public static <T> Result<T> error(int code, String description) {
        return new Result<>(code, description, null);
    }

    public static <T> Result<T> fail(int code, String description) {
        return error(code, description);
    }

    public static <T> Result<T> failure(int code) {
        return error(code);
    }

    public static <T> Result<T> failure(int code, String description) {
        return error(code, description);
    }

    public static <T> Result<T> fromCode(int code) {
        return error(code);
    }

    public static <T> Result<T> fromCodeAndMessage(int code, String description) {
        return error(code, description);
    }

    public static <T> Result<T> getResult(int code) {
        return error(code);
    }

    public static <T> Result<T> getResult(int code, String description) {
        return error(code, description);
    }

    public static <T> Result<T> create(int code, String description) {
        return error(code, description);
    }

    /**
     * 9001 is also the code AgreementManager returns when the user declines the terms.
     */
    public boolean isCancelled() {
        return getCode() == CANCELED;
    }

    public boolean isTimeout() {
        return getCode() == TIMEOUT;
    }

    /**
     * Returns getCode unchanged, for success results too.
     */
    public int getErrorCode() {
        return getCode();
    }

    /** Replaces "code", "desc" or "content". */
    public void put(String key, Object value) {
        setField(key, value);
    }

    @Override
    public String toString() {
        // Content is printed with its own toString, so a large map shows in full.
        return "Result [code=" + getCode() + ", description=" + getDescription() + ", content=" + getContent() + "]";
    }
}
