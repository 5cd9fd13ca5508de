/*
 * Holds the StoryCallback that a tray row uses to reach its fragment; the reference is set once
 * and never replaced.
 */
package app.download;

/**
 * UserTrayAdapter's callback: a tray row click reaches the InstagramFragment as owner.fragment
 * and asks it for that user's reels.
 */
public final class ActionCallback {
    public final StoryCallback owner;

    public ActionCallback(StoryCallback owner) {
        this.owner = owner;
    }
}
