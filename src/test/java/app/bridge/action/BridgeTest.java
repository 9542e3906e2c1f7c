/*
 * Checks the static Bridge registry: a handler registered for a URI string is run by
 * requestWithUrl with the caller's params, an unknown URI gives a failed Result with code 4000,
 * and a handler registered as UnimplementedAction gives code 4001.
 */
package app.bridge.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.bridge.Result;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Test
    public void registeredUriReturnsHandlersResultWithParams() {
        Result<?> answer = Result.success("ok");
        Map<String, Object> params = Collections.<String, Object>singletonMap("k", "v");
        // The handler returns answer only when it gets the identical map (a reference check), so
        // assertSame proves params reach the handler as the same object; the null activity is
        // passed straight through.
        Bridge.register("Zinny://Test.echo", (activity, request) -> request.params == params ? answer : null);

        assertSame(answer, Bridge.requestWithUrl(null, "Zinny://Test.echo", params));
        assertTrue(Bridge.isPlatformScheme("Zinny://Test.echo"));
        // Only the app's scheme counts as a platform scheme; the same path under http does not.
        assertFalse(Bridge.isPlatformScheme("http://Test.echo"));
    }

    @Test
    public void unknownUriGivesError() {
        Result<?> result = Bridge.requestWithUrl(null, "Zinny://Test.unknown", Collections.emptyMap());

        assertFalse(result.isSuccess());
        assertEquals(4000, result.getCode());
    }

    @Test
    public void throwingHandlerGivesError() {
        // The test expects requestWithUrl to turn this action into a failed Result rather than let
        // an exception escape.
        Bridge.register("Zinny://Test.unimplemented", new UnimplementedAction());

        Result<?> result = Bridge.requestWithUrl(null, "Zinny://Test.unimplemented", Collections.emptyMap());

        assertFalse(result.isSuccess());
        assertEquals(4001, result.getCode());
    }
}
