/*
 * Wraps a server request as a Runnable so a worker thread can send it through OpenApiService's
 * no-response HTTP path.
 */
package app.client;

import app.server.ServerRequest;

public final class OpenApiRunnable implements Runnable {
    public final ServerRequest request;

    public OpenApiRunnable(ServerRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        OpenApiService.sendWithoutResponse(request);
    }
}
