package app.model;

/**
 * The status viewer as its image pages see it.
 */
public interface ImageModel {
}
