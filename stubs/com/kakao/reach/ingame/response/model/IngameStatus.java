// Stand-in for the maker SDK's IngameStatus: the game's in-app "reach" status as the server sends it.
package com.kakao.reach.ingame.response.model;

import com.kakao.network.response.ResponseBody;

/** Reads {"with_game":{"show_new_badge","last_modified_at","home_url"}, "new_agreement_talk_version", "enable_plus_friend_page"}. */
public class IngameStatus {
    /** The last status saved by saveToCache, or null. */
    public static IngameStatus cached;

    private final WithGame withGame;
    private final int newAgreementTalkVersion;
    private final boolean enablePlusFriendPage;

    public IngameStatus(ResponseBody body) {
        ResponseBody game = body.optBody("with_game");
        withGame = game == null ? null : new WithGame(game);
        newAgreementTalkVersion = body.json.optInt("new_agreement_talk_version");
        enablePlusFriendPage = body.json.optBoolean("enable_plus_friend_page");
    }

    public WithGame getWithGame() {
        return withGame;
    }

    public int getNewAgreementTalkVersion() {
        return newAgreementTalkVersion;
    }

    public boolean isEnablePlusFriendPage() {
        return enablePlusFriendPage;
    }

    public void saveToCache() {
        cached = this;
    }

    public static class WithGame {
        private final boolean showNewBadge;
        private final long lastModifiedAt;
        private final String homeUrl;

        public WithGame(ResponseBody body) {
            showNewBadge = body.json.optBoolean("show_new_badge");
            lastModifiedAt = body.json.optLong("last_modified_at");
            homeUrl = body.json.optString("home_url", null);
        }

        public boolean isShowNewBadge() {
            return showNewBadge;
        }

        public long getLastModifiedAt() {
            return lastModifiedAt;
        }

        public String getHomeUrl() {
            return homeUrl;
        }
    }
}
