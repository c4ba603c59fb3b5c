package com.netease.yunxin.artemis.ArtemisTask

/**
 * The state one deferred callback needs, picked by kind: kind 8 carries the reveal-contact reward's
 * activity (b_4), title (c) and contact (d_3).
 */
class c_2(@JvmField val a: Int, @JvmField val b_4: Any?, @JvmField val c: Any?, @JvmField val d_3: Any?)
