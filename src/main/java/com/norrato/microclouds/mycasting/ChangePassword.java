/*
 * Shows the change-password layout with the action bar hidden. Tapping the button shows a toast
 * and opens SignIn.
 */
package com.norrato.microclouds.mycasting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class ChangePassword extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepassword);

        getSupportActionBar().hide();
        EditText txpswd =(EditText) findViewById(R.id.txtotpConform);

        Button btnpswd = (Button) findViewById(R.id.btn_pswd);
        btnpswd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(ChangePassword.this, "Password was Changed.LogIn Again!", Toast.LENGTH_SHORT).show();
                // SignIn is started on top without finishing this activity, so pressing Back from
                // SignIn returns here.
                Intent i=new Intent(ChangePassword.this,SignIn.class);
                startActivity(i);

            }
        });
    }
}
