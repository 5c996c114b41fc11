/*
 * Shows a login form, checks that both fields have text, then sends the credentials through
 * Retrofit and reacts to the asynchronous reply. A click on submit runs validate and then login;
 * login enqueues the call, and onResponse or onFailure runs later on the main thread. The returned
 * user details are written to the private preferences file and HomeActivity is started only when
 * the HTTP status is successful and the body's own code is the string "200". Every other outcome
 * leaves the user on this screen with a toast.
 */
package com.vellerex.ngpillai.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.vellerex.ngpillai.R;
import com.vellerex.ngpillai.RequestClasses.LoginRequest;
import com.vellerex.ngpillai.Responses.LoginResponse;
import com.vellerex.ngpillai.Responses.LoginResponseData;
import com.vellerex.ngpillai.Retrofit.RetrofitClient;
import com.vellerex.ngpillai.Retrofit.Services;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * This class is to validate user login
 * User details will get stored in SharedPreferences
 * If login is success will redirect to home activity..
 * */

public class LoginActivity extends AppCompatActivity {

    /**
     * Views are found in onCreate; the listeners and validate read them, so they must be bound
     * before any click can arrive.
     */
    private EditText EtUsername,EtPassword;
    private Button BtSubmit;
    private CheckBox ChShowPass;
    private SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Preferences file that receives the session values on a successful login; it is opened
        // once here and reused later inside the Retrofit callback.
        sharedpreferences = getSharedPreferences("ngpillai_sharedpref", Context.MODE_PRIVATE);

        EtUsername = findViewById(R.id.et_username);
        EtPassword = findViewById(R.id.et_password);
        BtSubmit = findViewById(R.id.bt_submit);
        ChShowPass = findViewById(R.id.ch_show_password);

        // On click login button for login
        BtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate marks every empty field, so login is called only when both fields have
                // text.
                if(validate())
                {
                    String username = EtUsername.getText().toString();
                    String password = EtPassword.getText().toString();
                    // call login function
                    login(username,password);
                }
            }
        });

        // when clicking show password to make it visible or invisible
        ChShowPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ChShowPass.isChecked())
                {
                    // The plain text class without the password variation shows the characters;
                    // the else branch adds the variation back to mask them again.
                    EtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                }else{
                    EtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

    }


    /**
     * Returns at once; the outcome is handled in the callbacks below.
     */
    private void login(String username, String password) {

        //Generic retrofit class for calling services
        Services services = RetrofitClient.getClient("https://203.0.113.10:81/mobile_api/index.php/").create(Services.class);
        // LoginRequest wraps both values as the body of the login service call.
        Call<LoginResponse> call = services.login(new LoginRequest(username,password));
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Log.e("response ", String.valueOf(response.code()) + " msg " +  response.message() );
                if(response.isSuccessful()) {
                    try{
                        // HTTP success alone is not enough: the body carries its own code,
                        // compared as a string, and anything other than "200" is reported as an
                        // invalid user. An exception in this block, such as from a null body, is
                        // printed by the catch below and no toast appears.
                        if(response.body().getCode().equals("200"))
                        {
                            Log.e("success ","funtion");
                            LoginResponseData data = response.body().getData();

                            // saving into sharedpreferences when login is successful
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            // Stored as the string "true", not as a boolean, so readers must use
                            // getString with this key.
                            editor.putString("login_execute","true");
                            editor.putString("user_name",data.getUserName());
                            // the password is not kept on the device
                            editor.remove("password");
                            editor.putString("user_type",data.getUserType());
                            editor.putString("user_id",data.getUserId());
                            editor.putString("point_id",data.getPointId());
                            editor.putString("r_point_name",data.getRPointName());
                            // apply updates the in-memory values at once and writes to disk in the
                            // background, so the next screen can read them immediately.
                            editor.apply();

                            // on success going to home page

                            Intent home = new Intent(LoginActivity.this,HomeActivity.class);
                            startActivity(home);
                            // Removes this screen from the back stack, so pressing back in
                            // HomeActivity does not return here.
                            finish();
                        }else{
                            Toast.makeText(LoginActivity.this, "Invalid User Or Unauthorized user !", Toast.LENGTH_SHORT).show();
                        }
                    }catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }else{
                    // unauthorized user
                    if(response.code() == 401)
                        Toast.makeText(LoginActivity.this, "Invalid User Or Unauthorized user !", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(LoginActivity.this, "Something went wrong ! try again...", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // The generic message is always shown first; a connection error adds a second,
                // more specific toast.
                Toast.makeText(LoginActivity.this, "Something went wrong ! try again...", Toast.LENGTH_SHORT).show();
                try{
                    Log.e("error ",t.toString());
                    // if there is some problem with internet
                    if(t.toString().split(":")[0].equals("java.net.ConnectException"))
                    {
                        Toast.makeText(LoginActivity.this, "Please Check Internet Connection !", Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e)
                {
                    e.printStackTrace();
                }


            }
        });
    }

    // checks that username and password are filled in
    private boolean validate(){
        // Both fields are always checked so that each empty one gets its own error; when both are
        // empty, focus ends on the password field because it is requested last.
        Boolean valid = true;
        if(EtUsername.getText().length() == 0)
        {
            valid = false;
            EtUsername.setError("Username is required");
            EtUsername.requestFocus();
        }else{
            EtUsername.clearFocus();
        }

        if(EtPassword.getText().length() == 0)
        {
            valid = false;
            EtPassword.setError("Password is required");
            EtPassword.requestFocus();
        }else{
            EtPassword.clearFocus();
        }

        return valid;
    }
}
