package unnamed;

/**
 * The user's ad-consent state as the consent form left it (0 unknown, 1 not required,
 * 2 required, 3 obtained). The drawer offers the privacy options only once consent was obtained.
 */
public final class ConsentManager {
    public int status;

    public int getStatus() {
        return status;
    }

    /** Ads may be requested once consent is not required (1) or was obtained (3). */
    public boolean canRequestAds() {
        return status == 1 || status == 3;
    }
}
