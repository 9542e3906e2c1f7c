package app.bridge2;

import com.kakaogames.ppd.UE3JavaApp;

/**
 * Registers the forced-update command. The code names no command string for it, so it is
 * registered under {@link #COMMAND}.
 */
public class BinaryCommandHandler extends HandlerBase {
    public static final String COMMAND = "BinaryUpdate";

    public BinaryCommandHandler(UE3JavaApp app, CommandRouter router) {
        super(app, router);
        router.handlers.put(COMMAND, new DeferredStringReader(this));
    }
}
