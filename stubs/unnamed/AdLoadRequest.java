/* Stand-in for the ad service, which is not rebuilt here: no network, no ad content. */
package unnamed;

public class AdLoadRequest {
    public static class Builder {
        public AdLoadRequest build() {
            return new AdLoadRequest();
        }
    }
}
