/*
 * Stores a string Result in the ContentLock it was built with and then unlocks it; of the two
 * constructor arguments, only the ContentLock is stored.
 */
package app.bridge;

import app.util.ContentLock;

public class StringResultCallback implements ResultCallback<String> {
    public final ContentLock contentLock;

    public StringResultCallback(CommunityViewHandler communityViewHandler, ContentLock contentLock) {
        this.contentLock = contentLock;
    }

    @Override
    public void deliver(Result<String> result) {
        this.contentLock.setContent(result);
        this.contentLock.unlock();
    }
}
