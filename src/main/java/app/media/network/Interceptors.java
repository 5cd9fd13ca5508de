/*
 * Holds one shared OkHttp interceptor that sets Accept to application/json on each request,
 * replacing any Accept header already present.
 */
package app.media.network;

import okhttp3.Interceptor;

/**
 * The interceptor of the feedback client: it asks for a JSON reply.
 */
public class Interceptors {

    public static final Interceptor interceptor = chain -> chain.proceed(
            chain.request().newBuilder().header("Accept", "application/json").build());
}
