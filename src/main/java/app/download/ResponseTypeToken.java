package app.download;

import obsaro.storysaver.allvideodwonloader.model.Model_Response;

/**
 * Subclassing records Model_Response in the generic supertype, where it survives erasure for
 * reflection.
 */
public class ResponseTypeToken extends e.f.e.b0.a<Model_Response> {
}
