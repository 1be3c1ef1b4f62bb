/*
 * Retrofit description of the service's preregistration endpoints: three form-encoded POSTs that
 * send the company's credentials, two of them together with an employee's data, and one GET, each
 * parsed into an Answer.
 */
package sk.brilazo.socialnapoistovna.api;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

import sk.brilazo.socialnapoistovna.models.api.Answer;

public interface SocialApi {

    /**
     * icz is the company's variable symbol, and telefon and pin its phone number and PIN, as
     * DataManager passes them.
     */
    @FormUrlEncoded
    @POST("/employees/preregister/authenticate")
    Call<Answer> authenticate(
            @Field("icz") String icz,
            @Field("telefon") String telefon,
            @Field("pin") String pin);

    /**
     * register and unregister send the same fields; datum is a string the caller formats,
     * DataManager using DateHelper.dateToString.
     */
    @FormUrlEncoded
    @POST("/employees/preregister/register")
    Call<Answer> register(@Field("icz") String icz,
                          @Field("telefon") String telefon,
                          @Field("pin") String pin,
                          @Field("meno") String meno,
                          @Field("priezvisko") String priezvisko,
                          @Field("rc") String rc,
                          @Field("datum") String datum);

    @FormUrlEncoded
    @POST("/employees/preregister/unregister")
    Call<Answer> unregister(@Field("icz") String icz,
                            @Field("telefon") String telefon,
                            @Field("pin") String pin,
                            @Field("meno") String meno,
                            @Field("priezvisko") String priezvisko,
                            @Field("rc") String rc,
                            @Field("datum") String datum);

    @GET("/employees/preregister")
    Call<Answer> preregister();

}
