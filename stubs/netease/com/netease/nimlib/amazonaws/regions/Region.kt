// Stand-in for the object-storage region the NIM SDK uploads through: a name and its base URL.
package com.netease.nimlib.amazonaws.regions

data class Region(val name: String, val baseUrl: String)
