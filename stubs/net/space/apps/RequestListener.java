// Stand-in for the AdCenter SDK's request listener (see AdCenter).
package net.space.apps;

public interface RequestListener {
    void onUpdate(boolean inProgress);

    void onFinish(int requestResult, String result);

    void onScreenCreated(Object activity);

    void onScreenStart(Object activity);
}
