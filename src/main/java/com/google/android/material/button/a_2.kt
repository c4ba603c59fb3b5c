package com.google.android.material.button

/** Marker for listeners handed to a button's controller. */
interface a_2
