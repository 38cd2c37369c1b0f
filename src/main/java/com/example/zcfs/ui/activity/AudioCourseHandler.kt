/*
 * Handler subclass that adds no behavior of its own.
 */
package com.example.zcfs.ui.activity

import android.os.Handler

class AudioCourseHandler : Handler()
