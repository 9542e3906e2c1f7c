package com.kakaogames.ppd;

import static org.junit.Assert.assertEquals;

import app.bridge2.HandlerBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UE3JavaAppTest {
    private UE3JavaApp app;

    @Before
    public void startApp() {
        app = Robolectric.buildActivity(UE3JavaApp.class).setup().get();
    }

    @Test
    public void engineCommandReachesItsHandlerThroughTheRouter() {
        app.router.handlers.put("Test.Echo", json -> json.optString("value"));

        assertEquals("v", app.JavaCallback_JsonCommand("{\"command\":\"Test.Echo\",\"value\":\"v\"}"));
    }

    @Test
    public void unknownOrUnreadableCommandGetsErrorReply() {
        assertEquals(HandlerBase.ERROR, app.JavaCallback_JsonCommand("{\"command\":\"Test.Unknown\"}"));
        assertEquals(HandlerBase.ERROR, app.JavaCallback_JsonCommand("not json"));
    }
}
