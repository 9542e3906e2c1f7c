// Stand-in for the maker SDK's RegisteredFriendContext: the page (offset, limit) of registered friends to fetch.
package com.kakao.game;

public class RegisteredFriendContext {
    public final int offset;
    public final int limit;

    public RegisteredFriendContext(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }
}
