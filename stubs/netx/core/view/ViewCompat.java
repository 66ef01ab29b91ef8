// Stand-in for the repackaged core library's ViewCompat, which can't be had here: view ids for
// API levels below 17, which lack View.generateViewId.
package netx.core.view;

import java.util.concurrent.atomic.AtomicInteger;

public final class ViewCompat {
    // Ids stay below 0x01000000, where aapt's resource ids begin.
    private static final AtomicInteger nextId = new AtomicInteger(1);

    public static int generateViewId() {
        return nextId.getAndUpdate(id -> id >= 0x00FFFFFF ? 1 : id + 1);
    }
}
