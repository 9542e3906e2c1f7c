/*
 * Share targets, each paired with the lowercase string stored in its value field.
 */
package app.bridge;

public enum ShareChannel {
    KakaoTalk("kakaotalk"),
    KakaoWeb("kakaoweb"),
    KakaoAllType("kakaoalltype");

    public final String value;

    ShareChannel(String value) {
        this.value = value;
    }
}
