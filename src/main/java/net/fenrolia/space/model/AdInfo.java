package net.fenrolia.space.model;

/**
 * An ad unit: its ID at the ad network and the app's placement that shows it.
 */
public class AdInfo {
    private final String id;
    private final String placement;

    public AdInfo(String id, String placement) {
        this.id = id;
        this.placement = placement;
    }

    public String getId() {
        return id;
    }

    public String getPlacement() {
        return placement;
    }
}
