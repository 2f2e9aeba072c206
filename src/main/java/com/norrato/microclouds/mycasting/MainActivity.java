package com.norrato.microclouds.mycasting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences pre = getSharedPreferences("store", Context.MODE_PRIVATE);
        String token = pre.getString("token", null);
        if (token == null || token.equals("")) {
            startActivity(new Intent(MainActivity.this, SignIn.class));
            finish();
        }
    }
}
