/*
 * Checks Result in three ways: which codes its status checks accept, whether the copy constructors
 * carry code, description and content from a CallResult or another Result, and whether put with
 * the "code" and "desc" keys rewrites both fields.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.server.CallResult;
import org.junit.Test;

public class ResultTest {

    @Test
    public void onlyCode200IsSuccess() {
        assertTrue(Result.success().isSuccess());
        // A Result built by error with code 200 still counts as success, so isSuccess goes by the
        // code and not by the factory that built the Result.
        assertTrue(Result.error(200).isSuccess());
        assertFalse(Result.error(4001, "boom").isSuccess());
        assertTrue(Result.error(9001).isCancelled());
        assertTrue(Result.error(2001).isTimeout());
        assertFalse(Result.success().isCancelled());
    }

    @Test
    public void copyKeepsCodeDescriptionAndContent() {
        Result<String> copy = new Result<>(new CallResult<>(2003, "bad body", "text"));
        assertEquals(2003, copy.getCode());
        assertEquals("bad body", copy.getDescription());
        assertEquals("text", copy.getContent());

        // The copy of a copy is read through getErrorCode, getMessage and getData, which must
        // return the same three values.
        Result<Object> again = new Result<>(copy);
        assertEquals(2003, again.getErrorCode());
        assertEquals("bad body", again.getMessage());
        assertEquals("text", again.getData());
    }

    @Test
    public void putRewritesCodeAndDescription() {
        Result<Void> result = Result.error(400, "bad request");
        result.put("code", Integer.valueOf(200));
        result.put("desc", "ok now");
        assertTrue(result.isSuccess());
        assertEquals("ok now", result.getDescription());
    }
}
