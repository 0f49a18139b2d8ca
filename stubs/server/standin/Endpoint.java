// Stand-in for the app's backend, which can't be had here: one API path's handler.
package standin;

public interface Endpoint {
    /** Returns a JsonElement (sent as JSON), a String (text/plain) or byte[] (octet-stream). */
    Object handle(Call call) throws Exception;
}
