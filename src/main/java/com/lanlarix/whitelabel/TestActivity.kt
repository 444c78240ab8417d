/*
 * An AppCompat activity with no behavior of its own.
 */
package com.lanlarix.whitelabel

import androidx.appcompat.app.AppCompatActivity

class TestActivity: AppCompatActivity()
