// Stand-in for the app's backend, which can't be had here: a refused request, answered with HTTP 400.
package standin;

public final class Refused extends RuntimeException {
    public Refused(String msg) {
        super(msg);
    }
}
