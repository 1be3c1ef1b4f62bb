/*
 * Builds the one SocialApi proxy the app uses, lazily on first request. Every response passes an
 * OkHttp interceptor that forces status 200, so Retrofit always hands the body to the custom
 * converter, which parses it with Gson and throws AnswerException for any Answer that is not okey.
 * Callers therefore see a server refusal as an exception rather than as a status code.
 */
package sk.brilazo.socialnapoistovna.api;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.Converter;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

import sk.brilazo.socialnapoistovna.models.api.Answer;

public final class SocialApiManager {

    /**
     * Base address of the service, which the socpoist.url system property can override.
     */
    public static final String URL = System.getProperty("socpoist.url", "https://esluzby.socpoist.sk");

    private static SocialApi INSTANCE = null;

    public static SocialApi getInstance() {
        if (INSTANCE == null) {
            final OkHttpClient client = new OkHttpClient();
            // Network failures are rethrown as an IOException with a user-facing message, so
            // callers that test for IOException still treat them as connectivity problems.
            client.interceptors().add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    try {
                        Response r = chain.proceed(chain.request());
                        // Forcing the code lets the converter, not the HTTP status, decide whether
                        // the call succeeded.
                        return r.newBuilder().code(200).build();
                    } catch (IOException e) {
                        throw new IOException("Pre túto akciu musíte mať zapnutý internet");
                    }
                }
            });

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL)
                    .addConverterFactory(new Converter.Factory() {
                        @Override
                        public Converter<?> get(final Type type) {
                            return new Converter<Object>() {
                                private GsonConverterFactory factory = GsonConverterFactory.create();

                                @Override
                                public Object fromBody(ResponseBody body) throws IOException {
                                    // Looks up Gson's converter for the exact type captured from
                                    // get on every call.
                                    Converter<?> converter = factory.get(type);
                                    Object o = converter.fromBody(body);
                                    // Only Answer results are checked; the exception carries the
                                    // server's code and text.
                                    if (o instanceof Answer && !((Answer) o).isOkey()) {
                                        Answer a = (Answer) o;
                                        throw new AnswerException(a.getCode(), a.getText());
                                    } else {
                                        return o;
                                    }
                                }

                                @Override
                                public RequestBody toBody(Object value) {
                                    Converter converter = factory.get(type);
                                    return converter.toBody(value);
                                }
                            };
                        }
                    })
                    .client(client)
                    .build();

            INSTANCE = retrofit.create(SocialApi.class);

        }
        return INSTANCE;
    }

    private SocialApiManager() {
    }

}
