/*
 * Subclasses supply onNext, onError and onComplete; calling dispose() makes PageSubscriber stop
 * forwarding further events to them.
 */
package app.download;

import io.reactivex.observers.DisposableObserver;

import obsaro.storysaver.allvideodwonloader.model.Model_Story;

/**
 * The type of InstagramFragment.storyCallback, which receives the users with stories. It keeps
 * its fragment so a tray row can reach it through ActionCallback.owner.
 */
public abstract class StoryCallback extends DisposableObserver<Model_Story> {
    public final InstagramFragment fragment;

    public StoryCallback(InstagramFragment fragment) {
        this.fragment = fragment;
    }
}
