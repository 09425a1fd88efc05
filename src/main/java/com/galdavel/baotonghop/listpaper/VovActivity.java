/*
 * Displays the activity_vov layout as its whole screen; it holds no fields and adds no behaviour
 * beyond that layout.
 */
package com.galdavel.baotonghop.listpaper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galdavel.baotonghop.R;

public class VovActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vov);
    }
}
