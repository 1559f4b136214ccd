/*
 * Declares an empty activity that the tutorial tests expect to be started next.
 */
package com.renrora;

import androidx.appcompat.app.AppCompatActivity;

public class HomeActivity extends AppCompatActivity {
}
