/*
 * Declares the HTTP endpoints as a Retrofit interface; Retrofit generates the implementation and
 * resolves each relative path against Constants.BASE_URL. Each method returns an unexecuted Call
 * that the caller runs with execute or enqueue; a Call runs only once, so a retry needs clone.
 * Bodies and responses go through the converter the Retrofit instance was built with.
 */
package com.vellerex.ngpillai.Retrofit;

import com.vellerex.ngpillai.PojoClasses.TrackingDetailsResponse;
import com.vellerex.ngpillai.PojoClasses.TrackingHistoryResponse;
import com.vellerex.ngpillai.RequestClasses.CargoShedPaymentInsert;
import com.vellerex.ngpillai.RequestClasses.CargopaymentRequest;
import com.vellerex.ngpillai.RequestClasses.LoginRequest;
import com.vellerex.ngpillai.RequestClasses.RequestClearanceUpdate;
import com.vellerex.ngpillai.RequestClasses.RequestCustomerInsert;
import com.vellerex.ngpillai.RequestClasses.RequestCustomerUpdate;
import com.vellerex.ngpillai.Responses.AmountPaidByResponse;
import com.vellerex.ngpillai.Responses.AmountPaidHistoryResponse;
import com.vellerex.ngpillai.Responses.AmountPaidToResponse;
import com.vellerex.ngpillai.Responses.CargoShedPaymentResponse;
import com.vellerex.ngpillai.Responses.ClearanceGetEntry;
import com.vellerex.ngpillai.Responses.CustomerGetResponse;
import com.vellerex.ngpillai.Responses.DefaultSuccessResponse;
import com.vellerex.ngpillai.Responses.LoginResponse;
import com.vellerex.ngpillai.Responses.OperationStatusResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Services {

    @POST("api/login")
    Call<LoginResponse> login(@Body LoginRequest loginrequest);

    /**
     * Tracking paths sit under track/ rather than api/, and send the consignment id as the hawb
     * query parameter.
     */
    @GET("track/track_hawb")
    Call<TrackingDetailsResponse> track_details(@Query("hawb") String consignment_id);

    @GET("track/track_hawb_history")
    Call<TrackingHistoryResponse> track_history(@Query("hawb") String consignment_id);

    @GET("api/clearance")
    Call<ClearanceGetEntry> get_clearance(@Query("ip_consignment_id") String consignment_id);

    /**
     * Shares api/payment with cargoshed_payment but sends multipart form parts instead of a JSON
     * body; the name and name2 parts go out under those literal part names.
     */
    @Multipart
    @POST("api/payment")
    Call<ResponseBody> postImage(@Part MultipartBody.Part image, @Part("name") RequestBody name, @Part("name2") RequestBody name2);

    @GET("api/customer")
    Call<CustomerGetResponse> get_customer_history(@Query("ip_consignment_id") String consignment_id);

    @GET("api/operation_status")
    Call<OperationStatusResponse> getOp_status();

    /**
     * The same api/customer path serves GET, POST, PUT and DELETE; only the HTTP method tells the
     * server which action is meant.
     */
    @POST("api/customer")
    Call<DefaultSuccessResponse> insert_customer(@Body RequestCustomerInsert customer_insert_request);

    @PUT("api/clearance")
    Call<DefaultSuccessResponse> update_clearance(@Body RequestClearanceUpdate clearance_update_request);

    @PUT("api/customer")
    Call<DefaultSuccessResponse> update_customer(@Body RequestCustomerUpdate customerUpdateRequest);

    /**
     * The id is URL-encoded into the path segment, and a null value makes Retrofit throw instead
     * of sending.
     */
    @DELETE("api/customer/{ip_custom_activity_id}")
    Call<DefaultSuccessResponse> delete_customer(@Path("ip_custom_activity_id") String ip_custom_activity_id);

    @GET("api/amount_paidby_list")
    Call<AmountPaidByResponse> get_amount_paidby();

    @GET("api/amount_paidto_list")
    Call<AmountPaidToResponse> get_amount_paidto(@Query("ip_charge_type") String ipChargeType);

    /**
     * Both query values go in one request; a null bill_type is omitted from the URL rather than
     * sent empty.
     */
    @GET("api/payment")
    Call<AmountPaidHistoryResponse> get_paid_history(@Query("ip_consignment_id") String consignment_id, @Query("ip_billtype") String bill_type);

    @POST("api/payment")
    Call<CargoShedPaymentResponse> cargoshed_payment(@Body CargoShedPaymentInsert cargoShedPaymentInsertRequest);

    @PUT("api/payment")
    Call<DefaultSuccessResponse> update_payment(@Body CargopaymentRequest cargopaymentRequest);

    /**
     * Both segments must be non-null, and each value is URL-encoded before being placed in the
     * path.
     */
    @DELETE("api/payment/{jobno}/{paidto}")
    Call<DefaultSuccessResponse> delete_payment(@Path("jobno") String jobno, @Path("paidto") String paidto);

}
