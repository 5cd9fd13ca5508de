/*
 * Gson TypeToken subclass that keeps Model_Response's type available at runtime for
 * deserialization.
 */
package app.download;

import com.google.gson.reflect.TypeToken;

import obsaro.storysaver.allvideodwonloader.model.Model_Response;

public class ResponseTypeToken extends TypeToken<Model_Response> {
}
